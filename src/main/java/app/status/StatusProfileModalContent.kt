package app.status

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.camera.CameraComponent
import app.share.ImageButton
import app.share.ImagePickerSection
import app.screen.BottomSheetComponentType

/** Modal body offering the camera and gallery options of the image picker. */
@Composable
fun StatusProfileModalContent(
    viewModel: ProfileEditScreen
) {
    val modifier = Modifier
    val spacing = 32.dp
    Spacer(modifier.size(spacing))
    Row(Modifier.fillMaxWidth(), Arrangement.SpaceEvenly, Alignment.CenterVertically) {
        val picker = viewModel
        val cameraTitle = picker.profileExtra.camera_title
        // The camera lambda is rebuilt only when picker changes; it opens the camera overlay.
        val onCameraClick = remember(picker) { { picker.setNavigationState(BottomSheetComponentType.NONE); picker.addOverlay(CameraComponent.CAMERA_OVERLAY_TAB) } }
        ImageButton(cameraTitle, false, onCameraClick)
        val galleryTitle = picker.profileExtra.gallery_title
        val imageListener = picker.imageListener
        // The gallery option gets picker.imageListener directly rather than a remembered
        // lambda.
        ImagePickerSection(galleryTitle, false, imageListener)
    }
    // Repeats the 32dp spacing so the row has the same gap below as above.
    Spacer(modifier.size(spacing))
}
