/*
 * Picks composable content by kind. Kind 0 treats the owner as a BookReaderScreen and shows a
 * share button for its post. Any other kind treats the owner as a ProfileScreen and renders
 * profileBody.
 */
package app.book.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.profile.ProfileScreen
import app.profile.profileBody
import app.repo.PostActionRepo
import app.screen.BottomSheetComponentType
import app.screen.UserScreen

class ScreenContentLambda(private val owner: UserScreen, private val kind: Int) {
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            // Kind 0 needs a BookReaderScreen owner, or the cast throws; sharing goes through
            // PostActionRepo, and clear resets navigation state to NONE.
            0 -> (owner as BookReaderScreen).let { screen ->
                app.share.SharePostButton(screen.userContext.user.lang, "${screen.post?.dname()} https://app.book-share.example/b/${screen.post!!._id}", onShare = remember(screen) { { PostActionRepo.sharePost(screen.userContext.user, screen.post!!) } }, clear = remember(screen) { { screen.setNavigationState(BottomSheetComponentType.NONE) } })
            }
            else -> (owner as ProfileScreen).profileBody()
        }
    }
}
