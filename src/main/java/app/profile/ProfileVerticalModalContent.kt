/*
 * Lays out the camera and gallery choices for the add-photo sheet. They sit in a full-width row
 * with even spacing, with a 32dp spacer above and below. The camera button calls the edit screen's
 * openCamera, and the gallery picker is given the screen's imageListener.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.share.ImageButton
import app.share.ImagePickerSection

// ── Bottom-sheet: camera / gallery ────────────────────────────────────────────

@Composable
fun ColumnScope.ProfileVerticalModalContent(screen: ProfileEditScreen) {
    Spacer(modifier = Modifier.height(32.dp))
    // SpaceEvenly leaves equal gaps at both ends of the row and between the two buttons.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ImageButton(screen.extra.camera_title, onClick = { screen.openCamera() })
        // A picked gallery image goes straight to the screen's imageListener, while the camera button only
        // opens the camera.
        ImagePickerSection(screen.extra.gallery_title, imageListener = screen.imageListener)
    }
    // This spacer matches the one above, so the row has the same margin on both sides.
    Spacer(modifier = Modifier.height(32.dp))
}
