/*
 * Composes the camera screen inside a full-size white box and branches on the remembered
 * CameraController's uri. With no uri it shows the camera permission entry holding the top bar,
 * plus the camera controls. With a uri it shows the cropper, whose finish and cancel callbacks go
 * back to that same controller.
 */
package app.camera

import android.Manifest
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.audio.playback.ColorPalette
import app.audio.playback.clickable
import app.screen.MainComponentScope
import app.ui.components.PermissionRequestEntry

/**
 * Camera screen content: the permission gate and the controls while no photo
 * is selected, the cropper once the controller holds a photo.
 */
class MainComponentContent(
    private val viewModel: CameraComponent,
) {

    @Composable
    operator fun invoke(
        mainComponentScope: MainComponentScope
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(ColorPalette.MaterialColors.white)
                .clickable {}
        ) {
            val context = LocalContext.current
            // Built once per composition and kept across recompositions; finished media go to
            // viewModel's list.
            val controller = remember {
                CameraController(context, viewModel)
            }

            if (controller.uri.value == null) {
                PermissionRequestEntry("Camera", Manifest.permission.CAMERA) {
                    // TopBarContent is composed inside the permission entry's content lambda, so
                    // the entry decides whether it appears.
                    TopBarContent(controller, viewModel).content()
                }
                // The camera controls sit outside the permission entry, in their own full-size box
                // padded for the system bars.
                Box(modifier = Modifier.fillMaxSize().systemBarsPadding()) {
                    viewModel.cameraControls()
                }
            } else {
                Box(modifier = Modifier.systemBarsPadding()) {
                    // This branch is taken only when uri.value was non-null at the check above,
                    // which the !! below relies on.
                    ImageCropper(
                        uri = controller.uri.value!!,
                        onCropFinished = { controller.onCropped(it) },
                        onCancel = { controller.onReset() },
                    )
                }
            }
        }
    }
}
