/*
 * Shows the selected post in a bottom sheet as a 9:16 preview, and offers a share button once a
 * preview Uri exists. It loads the selected post, and a second post looked up by the user's
 * dfile_id, from PostRepo as LiveData. Whenever either one changes, it calls prepareStatusShare
 * and passes it the imageUri and shareTemplate states. The preview shows MediaItemViewer for video
 * content types and a decoded bitmap for anything else, with ButtonsDemo in its place until
 * imageUri is set. Sharing and dismissal are reported back through userContext.
 */
package app.status

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.camera.MediaItemViewer
import app.camera.MultiMediaContext
import app.repo.PostRepo
import app.screen.BottomSheetScope
import app.share.SharePostButton
import app.ui.components.ButtonsDemo
import com.dalriza.sanatan.data.Post

@Composable
fun BottomSheetScope.PostBottomSheet(userContext: StatusProfileEditScreen) {

    // Id from the first component of the selected value; when it is null, the sheet composes
    // nothing at all.
    val postId = userContext.userContext.viewModel.selectedPost.value?.first?._id

    if (postId != null) {
        // Keyed on postId, so a new selection requests a new LiveData, while recompositions reuse
        // the current one.
        val postLiveData = remember(postId) { PostRepo.getPostById(postId) }
        // The post stays null until the LiveData emits.
        val post by postLiveData.observeAsState(null)
        val context = LocalContext.current
        // Both states survive recomposition and are handed to prepareStatusShare; imageUri decides
        // the preview content and whether the share button appears.
        val imageUri = remember { mutableStateOf<Uri?>(null) }
        val shareTemplate = remember { mutableStateOf<Post?>(null) }
        // This remember has no key, so the LiveData is created once while the sheet stays
        // composed, whatever later happens to dfile_id.
        val shareLiveData = remember { PostRepo.getPostById(userContext.userContext.user.dfile_id ?: "") }
        val share by shareLiveData.observeAsState()

        // Restarts whenever post or share changes, cancelling the previous coroutine, and also
        // runs with their initial null values, so prepareStatusShare is called before either has
        // loaded.
        LaunchedEffect(post, share) {
            prepareStatusShare(
                post = post,
                userContext = userContext,
                context = context,
                share = share,
                shareTemplate = shareTemplate,
                imageUri = imageUri,
            )
        }

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {
                Box(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 72.dp),
                    contentAlignment = Alignment.TopStart,
                    content = {
                        // 9:16 status frame
                        Box(
                            modifier = Modifier
                                .aspectRatio(0.5625f)
                                .fillMaxWidth(),
                            contentAlignment = Alignment.TopStart,
                            propagateMinConstraints = false,
                            content = {
                                val image = imageUri.value

                                if (image != null) {
                                    Box(
                                        modifier = Modifier.fillMaxSize(),
                                        contentAlignment = Alignment.TopStart,
                                        propagateMinConstraints = false,
                                        content = {
                                            if (post?.content_type?.startsWith("video") == true) {
                                                // A content_type starting with "video", e.g.
                                                // "video/mp4", selects the player; a null post or
                                                // null type falls through to the bitmap branch.
                                                // MultiMediaContext is remembered, so the viewer
                                                // keeps one instance across recompositions.
                                                MediaItemViewer(
                                                    uri = image,
                                                    multiMediaContext = remember { MultiMediaContext() },
                                                )
                                            } else {
                                                // Keyed on image, so the bitmap is decoded again
                                                // when imageUri points elsewhere;
                                                // decoding runs during composition.
                                                val bitmap = remember<Bitmap?>(image) {
                                                    // openInputStream can return null and decodeStream
                                                    // returns null for data it can't decode; either way
                                                    // the bitmap is null and nothing is drawn.
                                                    context.contentResolver.openInputStream(image)
                                                        ?.let(BitmapFactory::decodeStream)
                                                }

                                                // ContentScale.Fit keeps the whole image visible
                                                // inside the 9:16 box, leaving empty bands when the
                                                // aspect ratios differ.
                                                bitmap?.let { it1 ->
                                                    Image(
                                                        bitmap = it1.asImageBitmap(),
                                                        contentDescription = null,
                                                        modifier = Modifier.fillMaxSize(),
                                                        contentScale = ContentScale.Fit,
                                                    )
                                                }
                                            }
                                        }
                                    )
                                } else {
                                    // Fills the frame while imageUri is still null.
                                    Box(
                                        modifier = Modifier.fillMaxSize(),
                                        contentAlignment = Alignment.TopStart,
                                        propagateMinConstraints = false,
                                        content = {
                                            ButtonsDemo()
                                        }
                                    )
                                }
                            }
                        )
                    }
                )
            }
        )

        // The status page's texts, which the screen was built with.
        val details = userContext.statusPageExtra

        // The button appears only once both the preview Uri and the post exist; the share text is
        // share_text followed by a space and a link ending in postId.
        if (imageUri.value != null && post != null) {
            // clear hands over the shareTemplate state object itself, not its current value, so
            // the callee can read or replace it.
            SharePostButton(
                lang = userContext.userContext.user.lang,
                text = "${details.share_text} https://app.example/st2/$postId",
                imageUri = imageUri.value,
                showTitle = false,
                onShare = { userContext.onStatusShared() },
                clear = { userContext.onStatusShareDismissed(shareTemplate) },
            )
        }

    }
}
