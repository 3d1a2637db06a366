/*
 * Shows one page post's mantras under a top bar titled with the post's display name. The route
 * entry observes the post by id and builds the screen from whatever it holds. Until the post
 * loads, or when no post has that id, post is null and the title is empty. A loaded post causes a
 * new screen to be built.
 */
package app.mantra

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import app.repo.PostRepo
import app.screen.MainComponent
import app.screen.ScreenFactory
import app.screen.ScreenState
import app.screen.TopBarComponent
import app.screen.UserContext
import app.screen.UserScreen
import com.dalriza.sanatan.data.Post

/**
 * The mantra list of one page post (an album or category), or of every mantra when the id names
 * no post.
 */
class MantraPageScreen(
    state: ScreenState,
    userContext: UserContext,
    val post: Post?,
) : UserScreen(state, userContext) {

    override fun getNavItems(): List<TopBarComponent> = listOf(topBarWithTitle(post?.dname() ?: ""))

    /**
     * MantraHeaderContent is given this screen and returns a function, which is then called with
     * the component lambda's receiver.
     */
    override fun getBottomItems(): List<MainComponent> = listOf(
        MainComponent { MantraHeaderContent(this@MantraPageScreen)(this) }
    )

    companion object {
        @Composable
        fun MantraListPage(userContext: UserContext, postId: String) {
            val state = ScreenFactory.rememberScreenState("MantraPageScreen")
            // Keyed on postId, so a new route argument starts a new lookup; the value is null
            // until the LiveData emits.
            val post by remember(postId) { PostRepo.getPostById(postId) }.observeAsState(null)
            // Rebuilt when the page post loads, so the title and list follow it.
            val screen = remember(post) { MantraPageScreen(state, userContext, post) }
            screen.Content()
        }
    }
}
