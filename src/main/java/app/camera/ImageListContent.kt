package app.camera

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import app.screen.MainComponentScope

class ImageListContent(private val viewModel: CameraComponent) {

    /**
     * The delegated read recomposes this viewer whenever imageList changes.
     */
    @Composable
    operator fun invoke(mainComponentScope: MainComponentScope) {
        val images by viewModel.imageList

        MultiMediaViewer(
            viewModel = viewModel,
            images = images,
        )
    }
}
