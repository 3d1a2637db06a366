package app.camera

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.screen.OverlayComponentType
import j1.w0_2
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
    imageListener: ImageListener,
) {
    // A null uri draws nothing, so the overlay stays empty until a photo is chosen.
    if (uri != null) {
        Box(
            modifier = w0_2.b(Modifier)
        ) {
            // The crop result is handed off on IO in its own scope, which outlives this
            // composable; a reset closes the overlay without passing any image on.
            CropImageFromUri(
                uri = uri,
                onCropped = { croppedUri ->
                    CoroutineScope(Dispatchers.IO).launch {
                        CropLoadCoroutine(imageListener, croppedUri, cropState)()
                    }
                },
                onCropReset = { cropState.dismiss(TAG) },
            )
        }
    }
}
