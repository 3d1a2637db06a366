/*
 * Wraps CropOverlay as callable overlay content that takes an OverlayItem and forwards the crop
 * state, uri and listener fixed at construction.
 */
package app.camera

import android.net.Uri
import androidx.compose.runtime.Composable
import app.screen.OverlayItem
import app.post.ui.RubyStatusScreen

class OverlayContent2(
    private val cropState: RubyStatusScreen,
    private val uri: Uri?,
    private val imageListener: suspend (List<Uri>) -> Unit,
) {

    @Composable
    operator fun invoke(overlayItem: OverlayItem) {
        CropOverlay(
            cropState = cropState,
            uri = uri,
            imageListener = imageListener,
        )
    }
}
