/*
 * Share sheet for the music page: it looks up the player's current post and, once found, shows a
 * SharePostButton whose text joins the post's display name with a link carrying screen.section and
 * the post id. The first callback records the share through PostActionRepo; the second closes the
 * sheet by setting the navigation state to NONE.
 */
package app.music.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import app.repo.PostActionRepo
import app.repo.PostRepo
import app.screen.BottomSheetComponentType
import app.share.SharePostButton

@Composable
fun ShareBottomSheet(screen: MusicPageScreen) {
    val post =
        remember {
            PostRepo.getPostById(
                screen.player.currentPostId
            )
        }.observeAsState().value

    post?.let {
        SharePostButton(
            screen.userContext.user.lang,
            "Listen Now on Sanatan App  ${it.dname()}\n\n https://share.example/music/${screen.section}/${it._id}",
            null,
            screen.getVisible(),
            {
                PostActionRepo.sharePost(screen.userContext.user, it)
            },
            {
                screen.setNavigationState(BottomSheetComponentType.NONE)
            }
        )
    }
}
