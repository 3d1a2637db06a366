/*
 * Renders a book chapter reader in Compose. ReaderView deciphers the chapter text and shows it in
 * a scrolling column with chapter navigation, and SpeechControls floats a button over it that
 * reads the text aloud. Every navigation path writes a chapter key into component.contentIdState,
 * and each takes its keys in the order post.mapExtra() yields them. ChapterSheet loads the book by
 * component.postIdState, lists its chapters and scrolls to the open one. Reading time runs from
 * lifecycle resume to pause or disposal and goes to sendBookTime, which writes it through
 * PostActionRepo on the IO dispatcher.
 */
package app.book.ui

import com.dalriza.sanatan.R
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Base64
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.ui.components.ChipButton
import app.ui.components.ContextIcon
import app.ui.components.RoundedButton
import app.ui.components.StyledText
import app.ui.components.TextStyle
import app.ui.components.placeholder
import app.repo.PostActionRepo
import app.repo.PostRepo
import app.audio.playback.ColorPalette
import app.audio.playback.clickable
import com.dalriza.sanatan.data.Post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.nio.charset.Charset
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Finds the keys on either side of currentId. If currentId is missing, indexOf gives -1, so
 * previousIndex is -2 and nextIndex is 0: only a next button, to the first chapter, appears. With
 * keys [a, b, c] and currentId b, the buttons lead to a and c; with currentId a, the previous
 * button is hidden.
 */
@Composable
fun ChapterSelector(component: BookReaderComponent, post: Post, currentId: String) {
    // remember has no key here, so the keys are read once and kept even if a different post is
    // passed later.
    val keys = remember { post.mapExtra().map { it.key }.toList() }
    val previousIndex = keys.indexOf(currentId) - 1
    val nextIndex = keys.indexOf(currentId) + 1

    Row(Modifier.padding(vertical = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        if (previousIndex >= 0) PreviousChapterButton(component, keys[previousIndex])
        Spacer(Modifier.weight(1f))
        if (nextIndex < keys.size) NextChapterButton(component, keys[nextIndex])
    }
}

@Composable
fun ChapterItem(component: BookReaderComponent, id: String, name: String) {
    // Tapping a row opens that chapter; the open chapter is drawn in saffron, the others in slate.
    Row(Modifier.clickable { component.contentIdState.value = id }) {
        val selected = id == component.contentIdState.value
        StyledText(
            name,
            style = TextStyle.BodyLargeC,
            color = if (selected) ColorPalette.SaffronColors.saffronGlow else ColorPalette.MaterialColors.slate
        )
        Spacer(Modifier.weight(1f))
    }
}

@Composable
fun ChapterSheet(component: BookReaderComponent) {
    val postId by component.postIdState
    // Keyed on postId, so a new id starts a new repository lookup while the same id reuses the
    // existing LiveData.
    val postState = remember(postId) { PostRepo.getPostById(postId) }
    val post = postState.observeAsState(Post.DUMMY_POST).value

    // Nothing is drawn while the observed value is null or still the DUMMY_POST initial value.
    if (post != null && post != Post.DUMMY_POST) {
        val listState = rememberLazyListState()
        Column(Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            StyledText(post.dname(), style = TextStyle.TitleSmallB, color = ColorPalette.MaterialColors.slate)
            // Like the keys above, the entries are fixed on the first composition of this branch.
            val entries = remember { post.mapExtra().entries.toList() }
            LazyColumn(state = listState) {
                items(entries) { (id, name) ->
                    ChapterItem(component, id, name)
                }
            }
            val scope = rememberCoroutineScope()
            // Scrolls the list to the chapter that is currently open
            LaunchedEffect(true) {
                // The effect is keyed on a constant, so it runs once each time the sheet enters
                // composition and does not follow later chapter changes. The search is linear, and
                // no scroll happens if the open chapter is not in the list.
                scope.launch {
                    val keys = post.mapExtra().map { it.key }.toList()
                    for (i in keys.indices) {
                        if (keys[i] == component.contentIdState.value) {
                            listState.scrollToItem(i)
                            break
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun NextChapterButton(component: BookReaderComponent, nextId: String) {
    ChipButton("अगला", icon = R.drawable.ic_next) { component.contentIdState.value = nextId }
}

@Composable
fun PreviousChapterButton(component: BookReaderComponent, prevId: String) {
    ChipButton("पिछला", icon = R.drawable.ic_previous) { component.contentIdState.value = prevId }
}

/**
 * post is the book, supplying the title and chapter keys; nextPost is the chapter whose name, text
 * and id are shown. Because the scroll state is keyed on nextPost, a different chapter starts at
 * the top, while rotation keeps the position within one chapter.
 */
@Composable
fun ReaderView(component: BookReaderComponent, post: Post, nextPost: Post) {
    val context = LocalContext.current
    val tts = remember { TextToSpeech(context) { } }
    DisposableEffect(tts) {
        onDispose { tts.shutdown() }
    }
    val scrollState = rememberSaveable(nextPost, saver = ScrollState.Saver) { ScrollState(0) }
    val decryptor = remember { KeyDigest() }

    // Content decryption: the IV is the first cipher block of the decoded text
    val content = remember(nextPost) {
        val encrypted = nextPost.mapExtra()["text"] ?: ""
        // A missing "text" entry, one shorter than 20 characters or one that does not decipher
        // gives empty content, and empty content hides the speech controls.
        if (encrypted.length < 20) ""
        else runCatching {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            val decodedBytes = Base64.decode(encrypted, Base64.DEFAULT)
            val iv = java.util.Arrays.copyOfRange(decodedBytes, 0, cipher.blockSize)
            val secretKey = SecretKeySpec(decryptor.key, "AES")
            cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(iv))
            // Deciphering starts at offset blockSize to skip the IV. With AES's 16-byte block, 48
            // decoded bytes give a 16-byte IV and 32 bytes of ciphertext. Padding is stripped, so
            // the plaintext is up to 16 bytes shorter before UTF-8 decoding.
            val decrypted = cipher.doFinal(decodedBytes, cipher.blockSize, decodedBytes.size - cipher.blockSize)
            String(decrypted, Charset.forName("UTF-8"))
        }.getOrDefault("")
    }

    Box {
        Column(
            Modifier.padding(horizontal = 24.dp, vertical = 8.dp).verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            StyledText(post.dname(), style = TextStyle.TitleSmallB, color = ColorPalette.MaterialColors.slate, maxLines = 3)
            StyledText(nextPost.dname(), style = TextStyle.BodyLargeC, color = ColorPalette.MaterialColors.silver, maxLines = 3)
            StyledText(content, style = TextStyle.BodyMediumC, color = Color(0xFF4D4343))

            ChapterSelector(component, post, nextPost._id)
            // Blank space at the end lets the text and chapter buttons scroll up past the floating
            // play button drawn at the bottom end of the outer Box.
            Box(Modifier.fillMaxWidth().height(80.dp))
        }
        // Called when speech of this chapter finishes. It opens the key after nextPost._id; on the
        // last chapter nothing changes, so reading stops there.
        SpeechControls(component, content, nextPost._id) {
            val keys = post.mapExtra().map { it.key }
            val nextIndex = keys.indexOf(nextPost._id) + 1
            if (nextIndex < keys.size) component.contentIdState.value = keys[nextIndex]
        }
    }

    // Reports the reading time of this chapter when the screen pauses or leaves
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on lifecycleOwner and nextPost, so changing chapter disposes the old observer,
    // reporting the old chapter's time, and starts a fresh timer. A startTime of 0 means no timing
    // is running. Adding an observer to an already resumed lifecycle delivers ON_RESUME at once,
    // which starts the clock. Example: resumed at 10,000 ms and paused at 75,500 ms gives 65.5
    // seconds, passed as both percent and scroll.
    DisposableEffect(lifecycleOwner, nextPost) {
        var startTime = 0L
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> startTime = System.currentTimeMillis()
                Lifecycle.Event.ON_PAUSE -> if (startTime != 0L) {
                    CoroutineScope(Dispatchers.IO).launch {
                        val elapsed = System.currentTimeMillis() - startTime
                        startTime = 0L
                        val seconds = elapsed / 1000.0
                        sendBookTime(component.bookRef, nextPost._id, component.getUserId(), seconds, seconds)
                    }
                }
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            if (startTime != 0L) {
                CoroutineScope(Dispatchers.IO).launch {
                    val elapsed = System.currentTimeMillis() - startTime
                    startTime = 0L
                    val seconds = elapsed / 1000.0
                    sendBookTime(component.bookRef, nextPost._id, component.getUserId(), seconds, seconds)
                }
            }
        }
    }
}

@Composable
fun SpeechControls(component: BookReaderComponent, content: String, id: String, goNext: () -> Unit) {
    // Draws nothing when there is no text or the component's speech engine is not ready.
    if (content.isEmpty() || !component.ttsReady.value) return

    Box(Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.BottomEnd) {
        Box(
            Modifier.size(64.dp)
                .background(ColorPalette.SaffronColors.saffronGlow, CircleShape)
                .clickable { component.isPlayingState.value = !component.isPlayingState.value },
            contentAlignment = Alignment.Center
        ) {
            val playing = component.isPlayingState.value
            // drawable resources
            if (playing) ContextIcon(RoundedButton(R.drawable.pause, 24f, placeholder))
            else ContextIcon(RoundedButton(R.drawable.play, 24f, placeholder))
        }

        // Reruns on every change of chapter id, text or play state. Each run first stops current
        // speech, so pausing discards the queue and resuming restarts at the first paragraph.
        // Paragraphs split at blank lines are queued in order under random ids; the last, empty
        // utterance carries the chapter id, so the end of the chapter can be told apart from the
        // end of a paragraph.
        LaunchedEffect(id, content, component.isPlayingState.value) {
            component.tts.stop()
            if (component.isPlayingState.value) {
                content.split("\n\n").forEach {
                    component.tts.speak(it, TextToSpeech.QUEUE_ADD, Bundle(), UUID.randomUUID().toString())
                }
                // Empty utterance marks the end of the text
                component.tts.speak("", TextToSpeech.QUEUE_ADD, Bundle(), id)
            }
            // The listener is replaced on each run, so only the latest id and goNext are used, and
            // goNext fires only for the closing utterance.
            component.tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String?) {}
                override fun onDone(utteranceId: String?) { if (utteranceId == id) goNext() }
                @Deprecated("Deprecated in Java")
                override fun onError(utteranceId: String?) {}
            })
        }

        // Stops speech when the controls leave composition, for example when the chapter view is
        // removed or the content becomes empty.
        DisposableEffect(true) {
            onDispose {
                if (component.ttsReady.value) component.tts.stop()
            }
        }
    }
}

/**
 * Launches the update on the IO dispatcher and returns at once; no result or failure reaches the
 * caller.
 */
fun sendBookTime(postId: String, chapterId: String, time: Long, percent: Double, scroll: Double) {
    CoroutineScope(Dispatchers.IO).launch {
        PostActionRepo.updateSeen(time, postId, percent, scroll)
    }
}
