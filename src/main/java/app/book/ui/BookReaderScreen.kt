/*
 * Builds the pocket-book reader as a UserScreen. The host composable waits for the book's post
 * from PostRepo, fetches it when the repo has none, and then creates one screen per post. The
 * screen fills the UserScreen slots: a background tab, a share footer, a dialog, and a
 * back-and-share bar. ReaderContent lays out the title and text and attaches a lifecycle observer
 * that reports reading time.
 */
package app.book.ui

import com.dalriza.sanatan.R
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import app.repo.PostRepo
import app.screen.BottomSheetSpec
import app.screen.ComponentSlot
import app.screen.DialogSpec
import app.screen.ScreenContent
import app.screen.ScreenSpec
import app.screen.ScreenState
import app.screen.UserContext
import app.screen.UserScreen
import app.screen.rememberScreenState
import app.share.shareInterface
import app.ui.components.BackButton
import app.ui.components.IconActionItem
import app.ui.components.StyledText
import app.ui.components.TextStyle
import com.dalriza.sanatan.data.Post
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * Pocket book reader (route pbook/{bookId}): the book's text on the book background, with a share
 * sheet; the reading time goes out when the screen pauses.
 */
class BookReaderScreen(state: ScreenState, userContext: UserContext, val post: Post) : UserScreen(state, userContext) {

    override fun getTabs(): List<ScreenSpec> = listOf(ScreenSpec(BackgroundHolder.backgroundComposable))

    /**
     * The slot is keyed by shareInterface, the same value the bar's share icon sets as navigation
     * state, so tapping that icon opens this sheet.
     */
    override fun getFooterLinks(): List<ComponentSlot> =
        listOf(ComponentSlot(shareInterface) { ScreenContentLambda(this@BookReaderScreen, 0)(this) })

    override fun getBottomItems(): List<DialogSpec> = listOf(DialogSpec { MainScreenContent(this@BookReaderScreen) })

    override fun getNavItems(): List<BottomSheetSpec> = listOf(
        BottomSheetSpec {
            ScreenContent(
                icon = BackButton { goBack() },
                icons = listOf(IconActionItem(R.drawable.share) { setNavigationState(shareInterface) })
            )
        }
    )

    @Composable
    fun ReaderContent() {
        Column(
            Modifier.padding(horizontal = 24.dp, vertical = 8.dp).verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            StyledText(post.dname(), TextStyle.TitleLargeB)
            StyledText(post.pocketBookExtra()?.text ?: "", TextStyle.BodyMediumC)
        }
        // ReadTimerObserver stamps a resume and reports the time read on the next pause.
        val lifecycleOwner = LocalLifecycleOwner.current
        DisposableEffect(lifecycleOwner) {
            // Each effect gets a fresh LongRef to hold the resume stamp, so a new lifecycle owner
            // starts with no stale time.
            val observer = ReadTimerObserver(Ref.LongRef(), this@BookReaderScreen)
            lifecycleOwner.lifecycle.addObserver(observer)
            // Without this removal, a screen that has left composition would keep reporting
            // pauses.
            onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }
    }

    companion object BookReaderHost {
        // Shows the pocket book once its post is stored; a missing post is fetched from the backend.
        @Composable
        fun showBookReader(userContext: UserContext, bookId: String) {
            val state = rememberScreenState("BookReaderScreen")
            // DUMMY_POST is only the value before the LiveData first emits, meaning not loaded
            // yet; null means the repo has no such post.
            val post by remember(bookId) { PostRepo.getPostById(bookId) }.observeAsState(Post.DUMMY_POST)
            post?.let {
                // remember(it) keeps one screen per post object across recompositions, and a new
                // post object builds a new screen.
                if (it != Post.DUMMY_POST) remember(it) { BookReaderScreen(state, userContext, it) }.Content()
            }
            // Keyed on post, the effect reruns whenever the emission changes, and it fetches on IO
            // only while the emission is null.
            LaunchedEffect(post) {
                if (post == null) withContext(Dispatchers.IO) { PostRepo.fetchUserPost(bookId) }
            }
        }
    }
}
