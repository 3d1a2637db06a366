/*
 * Builds the book-reader screen around a single remembered instance: `Show` creates it, attaches a
 * `TextToSpeech` engine that reports back through `onInit`, and shuts the engine down when the
 * composition leaves. The instance holds Compose state for the post id, content id, speech
 * readiness and playback, and `BookReaderBody` reads that state. The `UserScreen` hooks supply a
 * background tab, the reader body, a share slot and a chapter slot. The nav-bar icons open those
 * slots by setting the navigation state to the same keys the footer slots are registered under.
 */
package app.book.ui

import com.dalriza.sanatan.R
import app.ui.components.BackButton
import app.ui.components.IconActionItem
import app.screen.BottomSheetComponentType
import app.screen.BottomSheetSpec
import app.screen.ComponentSlot
import app.screen.DialogSpec
import app.screen.ScreenContent
import app.screen.ScreenFactory
import app.screen.ScreenSpec
import app.screen.ScreenState
import app.screen.UserContext
import app.screen.UserScreen
import app.share.SharePostButton
import app.share.shareInterface
import app.repo.PostActionRepo
import androidx.compose.runtime.mutableStateOf
import com.dalriza.sanatan.data.Post
import android.speech.tts.TextToSpeech
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import java.util.Locale

class BookReaderComponent(
    state: ScreenState,
    userContext: UserContext,
    val bookRef: String,
    postId: String,
    contentId: String
) : UserScreen(
    state,
    userContext
), TextToSpeech.OnInitListener {

    /**
     * Assigned in `Show` right after construction and read by `onInit` and the dispose handler;
     * touching it before assignment throws.
     */
    lateinit var tts : TextToSpeech

    companion object {
        /**
         * Shared key: the chapter icon sets the navigation state to it, and the footer slot
         * registered under it renders `ChapterSheet`.
         */
        val chapterSelectorKey = BottomSheetComponentType("CHAPTER_SELECTOR")

        @Composable
        fun Show(userContext: UserContext, bookRef: String, postId: String, contentId: String) {
            val state = ScreenFactory.rememberScreenState("BookReader")
            val context = LocalContext.current
            // Has no keys, so one component lives for the whole composition and later `bookRef`,
            // `postId` or `contentId` arguments are ignored.
            val component = remember {

                BookReaderComponent(state, userContext, bookRef, postId, contentId).apply {
                    // Passing the instance as listener routes the engine's init result to
                    // `onInit`.
                    this.tts = TextToSpeech(context, this, "com.google.android.tts")
                }
            }
            DisposableEffect(component) {
                // Keyed on the component, so the engine is released exactly once, when `Show`
                // leaves composition.
                onDispose { component.tts.shutdown() }
            }
            component.Content()
        }
    }
    /**
     * `BookReaderBody` reads `.value` during composition, so assigning a new id re-keys its
     * `remember` and reloads the post.
     */
    val postIdState = mutableStateOf(postId)

    val contentIdState = mutableStateOf(contentId)



    /**
     * Stays false until `onInit` confirms both engine start and language support.
     */
    val ttsReady = mutableStateOf(false)

    // The volume being read, once loaded; the share sheet names it.
    var post: Post? = null
    val isPlayingState = mutableStateOf(false)
    override fun getTabs(): List<ScreenSpec> =
        listOf(
            ScreenSpec(BackgroundHolder.backgroundComposable),
        )



    /**
     * Each slot's content is shown when the navigation state matches its key; `clear` resets the
     * state to `NONE` to close the share sheet.
     */
    override fun getFooterLinks(): List<ComponentSlot> {
        return listOf(
            ComponentSlot(shareInterface) {
                // The share sheet names the volume being read; sharing is recorded against it.
                SharePostButton(
                    userContext.user.lang,
                    "${post?.dname()} https://app.book-share.example/b/$bookRef",
                    onShare = { post?.let { PostActionRepo.sharePost(userContext.user, it) } },
                    clear = { setNavigationState(BottomSheetComponentType.NONE) }
                )
            },
            ComponentSlot(chapterSelectorKey) { ChapterSheet(this@BookReaderComponent) }
        )
    }

    override fun getBottomItems(): List<DialogSpec> =
        listOf(DialogSpec { BookReaderBody(this@BookReaderComponent)(this) })

    override fun getNavItems(): List<BottomSheetSpec> {
        return listOf(
            BottomSheetSpec {
                // The back, share and chapter-list actions are rebuilt only when this component
                // instance changes.
                val backAction = remember(this@BookReaderComponent) { { goBack() } }
                val navigationIcon = BackButton(backAction)
                val commandAction = remember(this@BookReaderComponent) { { setNavigationState(shareInterface) } }
                val commandItem = IconActionItem(R.drawable.share, commandAction)
                val convertAction = remember(this@BookReaderComponent) { { setNavigationState(chapterSelectorKey) } }
                ScreenContent(
                    icon = navigationIcon,
                    icons = listOf(commandItem, IconActionItem(R.drawable.ic_chapter_list, convertAction))
                )
            }
        )

    }

    /**
     * If init fails or the language is missing or unsupported, `ttsReady` stays false and nothing
     * retries.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            val result = tts.setLanguage(Locale("hi", "IN")) // हिंदी भाषा सेट करें
            if (result != TextToSpeech.LANG_MISSING_DATA &&
                result != TextToSpeech.LANG_NOT_SUPPORTED
            ) {
                ttsReady.value = true
            }
        }
    }
}
