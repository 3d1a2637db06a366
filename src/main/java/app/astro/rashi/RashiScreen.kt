/*
 * Composes the single-rashi screen: a header with the rashi icon, title and current date, then the
 * rashifal entries with their audio, then a Lottie animation at the bottom. RashiDetails starts a
 * fetch keyed on the rashi that fills a local Post state. It shows a loading button until the post
 * arrives, then steps through the post's entries, playing each one's audio and advancing when
 * playback completes. TrackRashiLifecycle records when the screen resumes and hands that time to
 * send tasks on pause and on disposal.
 */
package app.astro.rashi

import com.dalriza.sanatan.R
import android.media.AudioAttributes
import android.media.MediaPlayer
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.audio.playback.ColorPalette
import app.audio.playback.clickable
import app.ui.components.AnimatedPrimaryButton
import app.ui.components.StyledText
import app.ui.components.TextStyle
import app.util.formatDate
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.Rashi
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun GaneshHeader() {
    Box(Modifier.height(200.dp)) {
        // The cacheKey lets Lottie reuse the parsed animation from its cache instead of parsing
        // the raw resource again each time the header is composed.
        val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.ganesh_ji), cacheKey = "ganesh_ji")
        // Progress is read through a lambda, so frame updates redraw the animation without
        // recomposing the Box.
        val progress = animateLottieCompositionAsState(composition.value)
        LottieAnimation(composition.value, { progress.value }, modifier = Modifier.fillMaxSize())
    }
}

/**
 * Shows the entry selected by index and drives its audio once the post has loaded. Until then it
 * shows AnimatedPrimaryButton, and back navigation calls clear in either case.
 */
@Composable
fun RashiComponent.RashiDetails(rashi: Rashi, clear: () -> Unit) {
    val postState = remember { mutableStateOf<Post?>(null) }
    // Keyed on the state value, so the remembered post is replaced whenever the fetch writes a new
    // one, and that switches the branch below.
    val post = remember(postState.value) { postState.value }
    val context = LocalContext.current
    BackHandler { clear() }
    if (post != null) {
        // The index picks both the entry shown and the audio played, and only the completion
        // listener advances it.
        val index = remember { mutableIntStateOf(0) }
        val list = remember { post.rashiFalData() }
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.size(32.dp))
            Box(
                Modifier.background(Color(0xFF151553), RoundedCornerShape(8.dp))
                    .border(1.dp, Color(0xFF3C4490), RoundedCornerShape(8.dp))
                    .padding(horizontal = 16.dp)
            ) {
                StyledText(text = list[index.intValue].heading, style = TextStyle.TitleSmallB, color = ColorPalette.MaterialColors.slate)
            }
            Spacer(Modifier.size(32.dp))
            StyledText(
                text = list[index.intValue].text, style = TextStyle.TitleSmallB, color = ColorPalette.MaterialColors.slate,
                textAlign = TextAlign.Center,
            )
        }
        // Remembered so that a single player survives recompositions; the DisposableEffect below
        // is what releases it.
        val player = remember { MediaPlayer() }
        AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
        // Move on to the next entry when one finishes, leave after the last one
        player.setOnCompletionListener {
            // With three entries, finishing index 0 or 1 moves to the next entry, and finishing
            // index 2 calls clear.
            if (index.intValue < list.size - 1) index.intValue++ else clear()
        }
        // A constant key means the effect is set up once on entering composition and releases the
        // player only when it leaves.
        DisposableEffect(true) { MediaPlayerReleaser(player) }
        // Keyed on the index, so each increment cancels the previous run and starts playing the
        // newly selected entry.
        LaunchedEffect(index.intValue) { playRashiAudio(list, player, context, index.intValue) }
    } else {
        AnimatedPrimaryButton()
    }
    // Runs again only when the rashi changes. The fetch launches in its own scope, so leaving
    // composition does not cancel it.
    LaunchedEffect(rashi) { fetchRashiPost(this@RashiDetails, rashi, postState) }
}

/**
 * Places the rashi icon beside the title and the date. The 80dp image is held to the enclosing
 * box's 72dp by the incoming constraints.
 */
@Composable
fun RashiHeader(rashi: Rashi, title: String) {
    Row(Modifier.fillMaxWidth()) {
        Spacer(Modifier.size(16.dp))
        Box(Modifier.size(72.dp)) {
            Image(painterResource(rashi.image), rashi.name, Modifier.size(80.dp))
        }
        Spacer(Modifier.size(16.dp))
        Column {
            StyledText(text = title, style = TextStyle.BodyLargeC, color = ColorPalette.MaterialColors.slate)
            // The current time is read during composition, so the date shown changes only when the
            // header recomposes.
            StyledText(text = formatDate(false, System.currentTimeMillis()), style = TextStyle.LabelSmallC, color = ColorPalette.MaterialColors.slate)
        }
    }
}

/**
 * A grid tile with the icon above its label; the whole column reacts to a click.
 */
@Composable
fun RashiCard(rashi: Rashi, text: String, onClick: () -> Unit) {
    Column(
        modifier = Modifier.clickable { onClick() },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painterResource(rashi.image), rashi.name, Modifier.size(72.dp))
        StyledText(text = text, style = TextStyle.LabelMediumD, color = ColorPalette.MaterialColors.slate)
        Spacer(Modifier.size(4.dp))
    }
}

/**
 * Starts lifecycle tracking for the rashi and stacks the header, the details and the animation
 * vertically.
 */
@Composable
fun RashiComponent.RashiScreen(rashi: Rashi, title: String, clear: () -> Unit) {
    TrackRashiLifecycle(rashi)
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.size(8.dp))
        RashiHeader(rashi, title)
        // Weight gives the details all the height left after the header and the 200dp animation
        // are measured.
        Box(Modifier.weight(1f)) {
            RashiDetails(rashi, clear)
        }
        GaneshHeader()
    }
}

/**
 * Reports time spent on screen for the user id from getUserId. Keying the effect on the lifecycle
 * owner registers the observer again if the owner changes.
 */
@Composable
fun RashiComponent.TrackRashiLifecycle(rashi: Rashi) {
    val key = getUserId()
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        // Resume time, 0 while nothing is pending
        val resumeTime = Ref.LongRef()
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> resumeTime.element = System.currentTimeMillis()
                // A pause with no recorded resume, where the value is still 0, sends nothing. The
                // task receives the holder itself rather than the time read at this moment.
                Lifecycle.Event.ON_PAUSE -> if (resumeTime.element != 0L) {
                    // The task is called through its invoke operator inside an IO coroutine, which
                    // keeps the send off the main thread.
                    CoroutineScope(Dispatchers.IO).launch { RashiObserverTimeSendTask(resumeTime, rashi, key)() }
                }
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Without removal, resume and pause callbacks would keep arriving after the screen leaves;
        // the time still pending is sent then.
        RashiLifecycleDisposable(lifecycleOwner, observer, resumeTime, this@TrackRashiLifecycle, rashi, key)
    }
}

/**
 * Places the title at the start and pushes the date to the end with a weighted spacer.
 */
@Composable
fun TitleWithDate(title: String) {
    Row(Modifier) {
        StyledText(text = title, style = TextStyle.TitleSmallB, color = ColorPalette.SaffronColors.saffronGlow)
        Spacer(Modifier.weight(1f))
        StyledText(text = formatDate(false, System.currentTimeMillis()), style = TextStyle.LabelSmallC, color = ColorPalette.MaterialColors.slate)
    }
}

/**
 * One rashi's page: its header, rashifal entries and the animation. clear returns to the grid.
 */
@Composable
fun RashiSection(component: RashiComponent, rashi: Rashi, name: String, clear: () -> Unit) {
    // Forwards to the RashiComponent extension, so callers that hold a component need no receiver
    // scope.
    component.RashiScreen(rashi, name, clear)
}
