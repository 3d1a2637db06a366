/*
 * Holds what a pager's page content needs (pager state, posts, screen, ownership flag and current
 * post), so that invoke can draw one page for each index.
 */
package app.post.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import app.ui.components.AnimatedPrimaryButton
import com.dalriza.sanatan.data.Post

class PostPagerPage(
    private val pagerState: PagerState,
    private val posts: List<Post>,
    private val screen: RubyStatusScreen,
    private val isCurrent: Boolean,
    private val currentPost: Post?
) {
    // Only the page currently shown plays its status; other pages show a loader
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        if (page == pagerState.currentPage) {
            // page indexes posts directly, so posts needs an entry for every pager page; isCurrent
            // is passed on as isOwnUser.
            PlayableUserStatus(
                screen = screen,
                post = posts[page],
                isOwnUser = isCurrent,
                currentPost = currentPost
            )
        } else {
            AnimatedPrimaryButton()
        }
    }
}
