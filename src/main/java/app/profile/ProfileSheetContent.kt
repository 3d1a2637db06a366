/*
 * Holds the modal contents of the profile screens. The first is a bottom sheet that puts the
 * camera and gallery choices under the edit screen's add-photo title. The second is the logout
 * dialog: its confirm option calls ProfileScreen.logout and its cancel option only dismisses the
 * dialog.
 */
package app.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.StyledText
import app.ui.components.TextStyle
import app.screen.BottomSheetScope
import app.screen.DialogOptions
import app.screen.DialogOption
import app.screen.DialogScope
import app.screen.headerWithTitle
import app.audio.playback.ColorPalette

@Composable
fun BottomSheetScope.AddPhotoSheetContent(screen: ProfileEditScreen) {
    // The camera and gallery row needs a ColumnScope, so it is wrapped in a Column inside the
    // header content.
    headerWithTitle(
        title = screen.extra.add_photo_title,
        content = {
            Column { ProfileVerticalModalContent(screen) }
        }
    )
}

@Composable
fun DialogScope.LogoutDialogContent(screen: ProfileScreen) {
    // Missing strings in extra become empty labels instead of null; the first option logs out, the
    // second closes the dialog.
    Column {
        // The title has 24dp of padding on every side, above the options.
        StyledText(screen.extra.logout_title ?: "", TextStyle.TitleMediumB, Modifier.padding(24.dp))
        // The confirm option alone is coloured crimson, which sets it apart from cancel.
        DialogOptions(listOf(
            DialogOption(
                screen.extra.logout_yes ?: "",
                color = ColorPalette.AccentColors.crimson,
                onClick = { screen.logout() }
            ),
            DialogOption(
                screen.extra.logout_no ?: "",
                onClick = { screen.dismissDialog() }
            )
        ))
    }
}
