/*
 * Shows the image cropper for a selected photo as an overlay keyed by TAG. Finishing a crop starts
 * CropLoadCoroutine on the IO dispatcher, and cancelling removes the overlay straight away.
 */
package app.camera

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.screen.OverlayComponentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.post.ui.RubyStatusScreen

/** Key of the crop overlay. */
val TAG = OverlayComponentType("CROP_OVERLAY")

/**
 * Shows the cropper for [uri] once a photo has been selected.
 */
@Composable
fun CropOverlay(
    cropState: RubyStatusScreen,
    uri: Uri?,
    imageListener: suspend (List<Uri>) -> Unit,
) {
    // With a null uri nothing is composed for this overlay.
    if (uri != null) {
        Box(
            modifier = Modifier.systemBarsPadding()
        ) {
            ImageCropper(
                uri = uri,
                onCropFinished = { croppedUri ->
                    CoroutineScope(Dispatchers.IO).launch {
                        // The trailing () calls invoke, which hands the cropped uri to
                        // imageListener and then removes the overlay on the main thread.
                        CropLoadCoroutine(imageListener, croppedUri, cropState)()
                    }
                },
                onCancel = { cropState.removeOverlay(TAG) },
            )
        }
    }
}
