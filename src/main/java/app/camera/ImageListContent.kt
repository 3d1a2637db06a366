package app.camera

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import app.screen.MainComponentScope

class ImageListContent(private val viewModel: CameraComponent) {

    /**
     * The delegated read recomposes this viewer whenever uriState changes.
     */
    @Composable
    operator fun invoke(mainComponentScope: MainComponentScope) {
        val images by viewModel.uriState

        viewModel.MultiMediaViewer(images)
    }
}
