package app.camera

import android.net.Uri
import util.timing.ColorResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.post.ui.RubyStatusScreen

class CropLoadCoroutine(
    private val imageListener: ImageListener,
    private val uri: Uri?,
    private val cropState: RubyStatusScreen,
) {

    /**
     * Runs on the caller's dispatcher, which is IO when called from CropOverlay; a null uri is
     * passed to ColorResolver.asList as it is.
     */
    suspend operator fun invoke() {
        imageListener.onImagesSelected(
            ColorResolver.asList(uri)
        )

        // The overlay is closed on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            cropState.dismiss(TAG)
        }
    }
}
