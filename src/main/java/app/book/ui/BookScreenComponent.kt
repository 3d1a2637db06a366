/*
 * Builds a book screen from a BookExtra. Its bottom item is a lazy list that draws each of the
 * extra's sections through SectionContent, and its nav item is a back button that pops the
 * navigation stack. The companion's Screen resolves the user's "book_page" post, and it builds and
 * shows the screen only when that post yields book data.
 */
package app.book.ui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import app.repo.PostRepo
import app.screen.BottomSheetSpec
import app.screen.DialogSpec
import app.screen.ScreenState
import app.screen.ScreenContent
import app.screen.UserContext
import app.screen.UserScreen
import app.screen.rememberScreenState
import app.ui.components.BackButton
import com.dalriza.sanatan.data.BookExtra

class BookScreenComponent(
    state: ScreenState,
    userContext: UserContext,
    val extra: BookExtra
) : UserScreen(state, userContext) {

    override fun getBottomItems(): List<DialogSpec> = listOf(
        DialogSpec {
            LazyColumn {
                // Each section is drawn with this screen as the receiver, so the UserScreen
                // extension composables can reach navigate and userContext.
                items(extra.sections) { section ->
                    this@BookScreenComponent.SectionContent(section)
                }
            }
        }
    )

    override fun getNavItems(): List<BottomSheetSpec> = listOf(
        BottomSheetSpec {
            ScreenContent(
                icon = BackButton { userContext.navController.popBackStack() }
            )
        }
    )

    companion object {
        // Shows the book screen only when the "book_page" post carries book data.
        @Composable
        fun Screen(userContext: UserContext) {
            val state = rememberScreenState("BookScreen")
            val post = PostRepo.UserPostResolver.resolveUserPost(userContext.user, "book_page")
            val extra = post?.bookExtra()
            if (extra != null) {
                BookScreenComponent(state, userContext, extra).Content()
            }
        }
    }
}
