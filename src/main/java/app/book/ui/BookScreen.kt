/*
 * Defines a screen built around one loaded Post. Its tab shows a shared background composable, its
 * bottom item hosts BookReaderMainContent, and its nav item is a back button that calls goBack.
 * The companion Component looks up the post by id and builds and shows the screen only for a real
 * post. When the repo reports null, it requests a fetch.
 */
package app.book.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import app.repo.PostRepo
import app.screen.BottomSheetSpec
import app.screen.DialogSpec
import app.screen.ScreenContent
import app.screen.ScreenSpec
import app.screen.ScreenState
import app.screen.UserContext
import app.screen.UserScreen
import app.screen.rememberScreenState
import app.ui.components.BackButton
import com.dalriza.sanatan.data.Post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BookListScreen(state: ScreenState, userContext: UserContext, val post: Post) : UserScreen(state, userContext) {
    override fun getTabs(): List<ScreenSpec> = listOf(ScreenSpec(BackgroundHolder.backgroundComposable))

    override fun getBottomItems(): List<DialogSpec> = listOf(DialogSpec { BookReaderMainContent(this@BookListScreen)(this) })

    /**
     * The back lambda is remembered per screen instance, so BackButton gets a stable callback
     * across recompositions.
     */
    override fun getNavItems(): List<BottomSheetSpec> = listOf(BottomSheetSpec { val navController = remember(this@BookListScreen) { { goBack() } }; ScreenContent(icon = BackButton(navController)) })

    companion object {
        @Composable
        fun Component(userContext: UserContext, id: String) {
            val sc = rememberScreenState("BookScreen")
            // Keyed on id, so a later id is observed.
            val r = remember(id) { PostRepo.getPostById(id) }
            // Holds DUMMY_POST until the LiveData emits its first value.
            val post by r.observeAsState(Post.DUMMY_POST)
            post?.let {
                // Nothing is rendered while the value is null or still the placeholder.
                if (it != Post.DUMMY_POST) BookListScreen(sc, userContext, it).Content()
            }
            // Keyed on post, so it re-runs on each new emission, but only a null value starts
            // fetchUserPost off the main thread.
            LaunchedEffect(post) {
                if (post==null) {
                    CoroutineScope(Dispatchers.IO).launch {
                        PostRepo.fetchUserPost(id)
                    }
                }
            }
        }
    }
}
