package app.profile

import androidx.compose.runtime.Composable
import app.screen.BottomSheetScope
import app.screen.DialogBox
import app.screen.DialogOption
import app.screen.DialogScope
import app.screen.headerWithTitle
import app.audio.playback.ColorPalette

@Composable
fun BottomSheetScope.AddPhotoSheetContent(screen: ProfileEditScreen) {
    // Places the camera and gallery row under the add-photo title.
    headerWithTitle(
        title = screen.extra.add_photo_title,
        content = {
            ProfileVerticalModalContent(screen)
        }
    )
}

@Composable
fun DialogScope.LogoutDialogContent(screen: ProfileScreen) {
    // Missing strings in extra become empty labels instead of null; the first option logs out, the
    // second closes the dialog.
    DialogBox(
        title = screen.extra.logout_title ?: "",
        message = "",
        options = listOf(
            DialogOption(
                screen.extra.logout_yes ?: "",
                color = ColorPalette.AccentColors.crimson,
                onClick = { screen.logout() }
            ),
            DialogOption(
                screen.extra.logout_no ?: "",
                onClick = { screen.dismissDialog() }
            )
        )
    )
}
