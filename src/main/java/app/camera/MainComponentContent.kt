package app.camera

import android.Manifest
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.screen.MainComponentScope
import j1.w0_2
import ui.AppColors
import ui.onTap
import widgets.PermissionGate

/**
 * Camera screen content: the permission gate and the controls while no photo
 * is selected, the cropper once the controller holds a photo.
 */
class MainComponentContent(
    private val viewModel: CameraComponent,
) {

    /**
     * Shows the camera controls next to the permission gate whenever no photo is held, before and
     * after permission is granted.
     */
    @Composable
    operator fun invoke(
        mainComponentScope: MainComponentScope
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.background)
                .onTap {}
        ) {
            val context = LocalContext.current
            // Built once per composition and kept across recompositions; the lambda reads
            // viewModel.uriState on demand instead of capturing its current value.
            val controller = remember {
                CameraController(context) { viewModel.uriState }
            }

            if (controller.uri.value == null) {
                PermissionGate("Camera", Manifest.permission.CAMERA) {
                    CameraPermissionContent(controller, viewModel)()
                }
                Box(modifier = w0_2.b(Modifier.fillMaxSize())) {
                    CameraControls(viewModel)
                }
            } else {
                Box(modifier = w0_2.b(Modifier)) {
                    CropImageFromUri(
                        uri = controller.uri.value!!,
                        onCropped = { controller.onCropped(it) },
                        onCropReset = { controller.onReset() },
                    )
                }
            }
        }
    }
}
