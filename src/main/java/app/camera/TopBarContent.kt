/*
 * Holds a camera controller and component, and renders the preview for the currently selected
 * media type.
 */
package app.camera

import androidx.compose.runtime.Composable

class TopBarContent(
    val controller: CameraController,
    val viewModel: CameraComponent
) {
    @Composable
    fun content() {
        val mediaType = viewModel.mediaTypeState.value
        CameraPreview(controller, mediaType)
    }
}
