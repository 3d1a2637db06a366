/*
 * Builds a temple list screen from two posts: a per-user page post resolved under the key
 * "mandir_list_page", whose mandirListPageExtra gives the rows' button title, and the list post
 * loaded by id. Show draws nothing until both are present. The bottom item draws the list through
 * MandirListContent, and the nav item shows the list post's dname with a back button that calls
 * goBack.
 */
package app.mandir

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import app.repo.PostRepo
import app.screen.BottomSheetSpec
import app.screen.DialogSpec
import app.screen.ScreenContent
import app.screen.ScreenFactory
import app.screen.ScreenState
import app.screen.UserContext
import app.screen.UserScreen
import app.ui.components.BackButton
import com.dalriza.sanatan.data.MandirListPageExtra
import com.dalriza.sanatan.data.Post

class MandirListScreen(
    state: ScreenState,
    userContext: UserContext,
    val extra: MandirListPageExtra,
    val post: Post
) : UserScreen(state, userContext) {


    companion object {
        @Composable
        fun Show(userContext: UserContext, mandirListId: String) {
            val screenState = ScreenFactory.rememberScreenState("MandirList")
            // This is not wrapped in remember, so the page post is resolved again on every
            // recomposition of Show.
            val postPage = PostRepo.UserPostResolver.resolveUserPost(userContext.user, "mandir_list_page")
            val pageExtra = postPage?.mandirListPageExtra()
            val postLiveData = remember { PostRepo.getPostById(mandirListId) }
            val latestPost = postLiveData.observeAsState().value
            val mandirListPost = remember(latestPost) { latestPost }
            if (pageExtra != null && mandirListPost != null){
                // The screen object is not remembered, so a new one is built each time Show
                // recomposes.
                MandirListScreen(screenState, userContext, pageExtra, mandirListPost).Content()
            }
        }
    }
    override fun getBottomItems(): List<DialogSpec> {
        return listOf(
            DialogSpec{MandirListContent(this@MandirListScreen)}
        )
    }

    override fun getNavItems(): List<BottomSheetSpec> {
        return listOf(
            BottomSheetSpec{ ScreenContent(post.dname(),
                BackButton( remember(this@MandirListScreen){{ goBack() }}),)}
        )
    }
}
