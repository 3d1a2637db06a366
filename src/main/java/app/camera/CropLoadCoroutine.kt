package app.camera

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.post.ui.RubyStatusScreen

class CropLoadCoroutine(
    private val imageListener: suspend (List<Uri>) -> Unit,
    private val uri: Uri?,
    private val cropState: RubyStatusScreen,
) {

    /**
     * Runs on the caller's dispatcher, which is IO when called from CropOverlay; a null uri gives
     * an empty list.
     */
    suspend operator fun invoke() {
        imageListener(
            listOfNotNull(uri)
        )

        // The overlay is closed on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            cropState.removeOverlay(TAG)
        }
    }
}
