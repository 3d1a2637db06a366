/*
 * Shows the view model's selected post as a full-screen overlay. It looks the post up through
 * PostRepo, observes the result, and draws the attachment at the post's aspect ratio over a
 * half-transparent black scrim, with a close button at the top end. Closing, by the button or by a
 * back press, sets selectedPost to null. Nothing is drawn until the observed post is non-null.
 */
package app.profile

import com.dalriza.sanatan.R
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.screen.OverlayItem
import app.ui.components.ContextIcon
import app.ui.components.RoundedButton
import app.repo.PostRepo
import app.audio.playback.ColorPalette
import app.audio.playback.ColorUtils
import app.audio.DfileView
import app.audio.ViewerContext

class OverlayContent(val viewModel: FeedBackScreen) {
    @Composable
    operator fun invoke(scope: OverlayItem) {

        val postId = viewModel.selectedPost.value?._id
        // Keyed on postId, so the repository is asked again only when selectedPost changes. No
        // selection is looked up as "".
        val attachmentPost = remember(postId) {
            PostRepo.getPostById(postId ?: "")
        }
        // observeAsState starts as null, so the overlay stays empty until the repository delivers
        // a post, and a later null value hides it again.
        attachmentPost.observeAsState().value?.let { post ->

            Box(
                modifier = Modifier.fillMaxSize().background(ColorUtils.withAlpha(0.5f, ColorPalette.MaterialColors.black)),
                contentAlignment = Alignment.Center
            ) {
                // With fillMaxWidth, aspectRatio makes the height equal to the width divided by
                // post.aspect(); for an aspect of 2.0 on a 400dp-wide screen, the box is 200dp
                // tall.
                Box(modifier = Modifier.fillMaxWidth().aspectRatio(post.aspect())) {
                    val attachmentContext = ViewerContext.rememberViewerContext(post)
                    DfileView(attachmentContext)
                }
                // This box is drawn after the attachment box, so the close button sits above it.
                Box(
                    modifier = Modifier.fillMaxSize().padding(16.dp),
                    contentAlignment = Alignment.TopEnd
                ) {
                    ContextIcon(
                        // icon drawable resource
                        RoundedButton(R.drawable.ic_close, 48f) {
                            viewModel.selectedPost.value = null
                        }
                    )
                }
            }

            // Back press and the close button both clear selectedPost. This handler exists only
            // while a post is shown.
            BackHandler {
                viewModel.selectedPost.value = null
            }

        }

    }


}
