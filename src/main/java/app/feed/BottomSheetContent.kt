/*
 * Draws the reel share sheet: it loads the post whose id was stored as selectedId, resolves the
 * user's feed_page settings, and passes the share text, a prepared file and two callbacks to
 * SharePostButton.
 */
package app.feed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.audio.DownloadEntry
import app.repo.PostRepo
import app.screen.BottomSheetComponentType
import app.screen.BottomSheetScope
import app.screen.UserScreen
import app.share.SharePostButton

/**
 * Composable content for reels share bottom sheet.
 */
@Composable
fun BottomSheetScope.BottomSheetContent(screen: UserScreen) {
    val context = screen.userContext

    // Remembered without keys, so the post is looked up only once; a later change to selectedId
    // while this stays composed is not picked up.
    val post = remember {
        val reelId = context.viewModel.selectedId
        PostRepo.getPostById(reelId ?: "")
    }.observeAsState(null).value

    val config = PostRepo.UserPostResolver.resolveUserPost(
        context.user,
        "feed_page"
    )?.feedPageExtra()

    // Nothing is drawn until the post has loaded, and nothing at all if the settings or the post's
    // dfile are missing.
    if (post != null && config != null) {
        val dfile = post.dfile
        val localContext = LocalContext.current
        if (dfile != null) {
            val url = DownloadEntry(post, dfile).prepareShare(localContext)

            val shareText = config.share_title + "\n\n https://reels.example/reels/" + post._id

            val onGyanShare = remember(screen, post) { GyanPostCallback(1, post, screen) }
            val onTaskRewardCallback = remember(screen) { { screen.setNavigationState(BottomSheetComponentType.NONE) } }

            SharePostButton(
                context.user.lang,
                shareText,
                url?.first,
                false,
                { onGyanShare.invoke() },
                { onTaskRewardCallback.invoke() }
            )
        }
    }
}
