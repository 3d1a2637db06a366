/*
 * Shows a post's attached file full screen and, while the post's download state is not STABLE,
 * fetches its attachment through UploadDownloadManager on the IO dispatcher and overlays its
 * status. DfileView unwraps the post's dfile into DfileContent, which draws the type renderer from
 * FileViewerRegistry and stacks AttachmentLoadView on top. PostDfileById does the same status work
 * for a post looked up by id, passing it to its content lambda only once the state is STABLE.
 * ClickableDfile hosts DfileView in a black full-screen dialog, inside a box of the given size.
 * AttachmentStatus chooses between a retry button, an upload animation and download progress.
 */
package app.audio

import com.dalriza.sanatan.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.dalriza.sanatan.data.Attachment
import com.dalriza.sanatan.data.DownloadState
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.SimpleDfile
import app.repo.PostRepo
import app.audio.playback.ColorPalette
import app.audio.playback.UploadDownloadManager
import app.audio.playback.clickable
import app.ui.components.AnimatedPrimaryButton
import app.ui.components.ButtonPreview
import app.ui.components.StyledText
import app.ui.components.TextStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun AttachmentLoadView(viewerContext: ViewerContext) {
    val post = viewerContext.post
    // A STABLE post gets no overlay and no fetch; only other states start the attachment lookup.
    if (post.downloadState != DownloadState.STABLE.value) {
        // Keep track of attachment
        val attachmentState = remember { mutableStateOf<Attachment?>(null) }
        // Without autoPlay the overlay is hidden, but the fetch below still runs.
        if (viewerContext.autoPlay) {
            AttachmentStatus(
                post = post, attachment = attachmentState.value
            )
        }

        // Run attachment fetch task in the background
        LaunchedEffect(true) {
            // The effect is keyed on a constant, so it fires once per entry into composition. The
            // fetch runs in its own IO scope, and writing attachmentState then recomposes
            // AttachmentStatus.
            CoroutineScope(Dispatchers.IO).launch {
                val attachment = UploadDownloadManager.instance.getAttachment(viewerContext.post)
                attachmentState.value = attachment
            }
        }
    }
}

@Composable
fun DfileContent(viewerContext: ViewerContext, dfile: SimpleDfile) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Handle file rendering by type
        FileViewerRegistry.Render(viewerContext, dfile)
        // Look for attachment and load
        AttachmentLoadView(viewerContext)
    }
}

@Composable
fun DfileView(viewerContext: ViewerContext) {
    viewerContext.post.run {
        // A post with no dfile draws nothing at all.
        dfile?.let {
            DfileContent(viewerContext, it)
        }
    }
}

/*
    Only the post id is known here, query the full data
 */
@Composable
fun PostDfileById(
    postId: String,
    content: @Composable ((post: Post) -> Unit)
) {
    // The remember is keyed on postId, so a new LiveData is fetched whenever postId changes.
    val postLiveData = remember(postId) { PostRepo.getPostById(postId) }
    // observeAsState yields null until the LiveData emits, so nothing is drawn before the post
    // arrives.
    postLiveData.observeAsState().value?.let { post ->
        when (post.downloadState) {
            // Only a STABLE post reaches content; every other state shows just the centered
            // status.
            DownloadState.STABLE.value -> {
                content(post)
            }

            else -> {
                // Keep track of attachment
                val attachmentState = remember { mutableStateOf<Attachment?>(null) }
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    AttachmentStatus(
                        post = post, attachment = attachmentState.value
                    )
                }

                // Run attachment fetch task in the background
                LaunchedEffect(true) {
                    // Because the key is constant, a later change to the post's state from the
                    // LiveData does not start a second fetch. The fetch captures the post as it
                    // was on the first composition.
                    CoroutineScope(Dispatchers.IO).launch {
                        val attachment = UploadDownloadManager.instance.getAttachment(post)
                        attachmentState.value = attachment
                    }
                }
            }
        }
    }
}


@Composable
fun AttachmentRetryButton(post: Post, failed: Boolean) {
    Box(
        modifier = Modifier
            .background(Color(0x77222222), CircleShape)
            .height(32.dp)
            .clickable {
                // The attachment this call returns is not kept here; the click relies only on the
                // call's own effects.
                UploadDownloadManager.instance.getAttachment(post)
            },
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both branches draw the same drawable. TO_UPLOAD gets the "Upload" description and a
            // plain tint, while every other state gets "Download" with an SrcAtop tint.
            if (post.downloadState == DownloadState.TO_UPLOAD.value) {
                Image(
                    painter = painterResource(R.drawable.dfile),
                    contentDescription = "Upload",
                    modifier = Modifier.size(20.dp),
                    colorFilter = ColorFilter.tint(ColorPalette.MaterialColors.slate)
                )
            } else {
                Image(
                    painter = painterResource(R.drawable.dfile),
                    contentDescription = "Download",
                    modifier = Modifier.size(20.dp),
                    colorFilter = ColorFilter.tint(ColorPalette.MaterialColors.slate, BlendMode.SrcAtop)
                )
            }
            Spacer(Modifier.size(4.dp))
            StyledText("Retry", style = TextStyle.BodyLargeC, color = ColorPalette.MaterialColors.slate)
        }
    }
}

@Composable
fun ClickableDfile(
    viewerContext: ViewerContext,
    amount: DpSize,
    onClick: () -> Unit
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // The dialog's dismiss request calls onClick. Turning off the platform default width lets
        // the black box span the whole screen.
        Dialog(onClick, DialogProperties(usePlatformDefaultWidth = false)) {
            Box(
                modifier = Modifier.fillMaxSize().background(Color.Black, RectangleShape),
                contentAlignment = Alignment.Center
            ) {
                // The viewer is bounded by amount, so the renderer's fillMaxSize fills this box,
                // not the screen.
                Box(modifier = Modifier.width(amount.width).height(amount.height)) {
                    DfileView(viewerContext)
                }
            }
        }
    }
}

@Composable
fun AttachmentStatus(post: Post, attachment: Attachment?) {
    // Show a connecting state for the attachment
    if (attachment == null) return

    // The checks run in order: failed, then not uploaded, then not downloaded. An attachment that
    // is uploaded and downloaded shows nothing.
    if (attachment.failed) {
        AttachmentRetryButton(post, false)
    } else {
        if (!attachment.uploaded) {
            AnimatedPrimaryButton()
        } else if (!attachment.downloaded) {
            // Progress is squeezed into 0.1 to 0.9. For example, 0 gives 0.1, 0.5 gives 0.5 and 1
            // gives 0.9.
            ButtonPreview(attachment.download_progress.value * 0.8f + 0.1f)
        }
    }
}

@Composable
fun UnknownFileTypeView(ctx: ViewerContext) {
    Box(
        modifier = Modifier.fillMaxSize().background(ColorPalette.MaterialColors.white, RectangleShape),
        contentAlignment = Alignment.Center
    ) {
        // The raw content_type is shown so the unmatched type is visible.
        StyledText(
            "Unknown File Type ${ctx.post.content_type}",
            style = TextStyle.BodyLargeC
        )
    }
}

@Composable
fun rememberDfileState(mainDfile: Post, dfile: SimpleDfile): DownloadEntry {
    val rememberId = mainDfile.rememberId
    // The entry is rebuilt only when rememberId changes. A different dfile with the same
    // rememberId keeps the old DownloadEntry.
    return remember(rememberId) {
        DownloadEntry(mainDfile, dfile)
    }
}
