/*
 * Draws one status: a box sized to the aspect ratio within the available space, the given post
 * shown through DfileView when present, and a horizontal pager of cards along the bottom built
 * from the post that the user's dfile_id names. Preview mode drives player toggling and view
 * recording, and taps on the pager go to onStatusTap.
 */
package app.status

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import app.audio.ViewerContext
import app.audio.DfileView
import app.audio.playback.clickable
import app.repo.PostRepo
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.SimpleDfile

@Composable
fun StatusContent(
    maxWidth: Dp? = null,
    aspectRatio: Float = 1f,
    pagerState: PagerState,
    statusHolder: StatusProfileEditScreen,
    post: Post?,
    isPreview: Boolean,
    caption: String?,
    isLoading: MutableState<Boolean>
) {
    BoxWithConstraints {
        // Fits the content into the available width; the height limit is the given one,
        // or the available height (1.3 times the width when that is zero).
        val (width, height) = remember(aspectRatio, this.maxWidth, maxWidth ?: this.maxHeight) {
            val mWidth = maxWidth ?: this.maxHeight
            val _mWidth = with(mWidth) { if (this == 0.dp) this@BoxWithConstraints.maxWidth * 1.3f else mWidth }
            val _maxHeight = this@BoxWithConstraints.maxWidth / aspectRatio
            // Example: 360dp wide, aspect 0.5 and a 600dp limit give a natural height of 720dp,
            // which is too tall, so the box becomes 300dp by 600dp; with an 800dp limit it stays
            // 360dp by 720dp.
            val ww = if (_maxHeight > _mWidth)
                (_mWidth * aspectRatio) to _mWidth
            else
                this@BoxWithConstraints.maxWidth to _maxHeight
            ww
        }
        Box(
            Modifier
                .width(width)
                .height(height)
                .shadow(1.dp)
        ) {
            post?.let { post ->
                val viewerContext = ViewerContext.rememberViewerContext(post, isPreview)
                DfileView(viewerContext)

                // Reruns whenever the combined flag changes, and flips the player only on runs
                // where the flag is true; without a player context nothing changes.
                LaunchedEffect(isPreview && isLoading.value) {
                    if (isPreview && isLoading.value)
                        viewerContext.playerContext?.let { it.setActive(!it.isActive()) }
                }

                // In preview, each change of caption records another view.
                LaunchedEffect(caption, isPreview) {
                    if (isPreview.not()) return@LaunchedEffect
                    statusHolder.recordView()
                    if (caption.isNullOrEmpty())
                        statusHolder.showStatus()
                }
            }
        }

        val context = LocalContext.current
        // Remembered without keys, so the lookup keeps the dfile_id seen at first composition.
        val viewModel: LiveData<Post?> = remember { PostRepo.getPostById(statusHolder.userContext.user.dfile_id ?: "") }
        // Null until the LiveData emits.
        val post: Post? by viewModel.observeAsState()
        val shownPost: Post? = remember(post) { post }
        val dfile: SimpleDfile? = remember(shownPost) { shownPost?.dfile }
        // Kept per statusHolder, so the click modifier gets the same lambda across recompositions.
        val tapAction = remember(statusHolder) { { statusHolder.onStatusTap() } }

        // The cards sit over the bottom of the status.
        HorizontalPager(pagerState, Modifier.width(width).align(Alignment.BottomStart).clickable(tapAction)) { page ->
            StatusPagerPageContent(statusHolder, shownPost, dfile, width to height, context)(this, page)
        }
    }
}
