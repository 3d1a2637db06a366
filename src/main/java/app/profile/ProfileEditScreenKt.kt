/*
 * Composes the profile editor as an extension of ProfileEditScreen, so the user, the labels,
 * navigation and goBack all come from that screen. The name field keeps local Compose state seeded
 * from the current user. The picture box hands control to the photo step through the screen's
 * navigation state. Saving runs in this composition's coroutine scope in a fixed order: set
 * loading, wait for the repository to update the trimmed name, clear loading, then close the
 * screen.
 */
package app.profile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.repo.UserRepository
import app.share.ProfilePicWithCamera
import app.ui.components.ButtonConf
import app.ui.components.ChipButton
import app.ui.components.LabeledTextField
import app.ui.components.StyledText
import app.ui.components.TextStyle
import kotlinx.coroutines.launch

/**
 * The profile editor: the picture (a tap opens the camera and gallery sheet) and the name. Save
 * stays off while the name is blank; a saved name is sent to the server, then the screen closes.
 */
@Composable
fun ProfileEditScreen.ProfileEdit() {
    val scope = rememberCoroutineScope()
    // Remembered without a key, so the field takes the user's name once and keeps what is typed.
    val name = remember { mutableStateOf(TextFieldValue(userContext.user.name)) }
    // Drives the button's spinner while the save coroutine runs; it is plain remembered, so it
    // starts false again after recreation.
    val loading = remember { mutableStateOf(false) }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).imePadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(16.dp))
        StyledText(extra.title, TextStyle.TitleMediumB)
        Spacer(Modifier.height(16.dp))
        Box(Modifier.size(88.dp)) {
            // A tap on the picture only sets the screen's navigation state to SetPhotoKey; this
            // screen stays in place.
            ProfilePicWithCamera(userContext.user) { setNavigationState(ProfileEditScreen.SetPhotoKey) }
        }
        Spacer(Modifier.height(16.dp))
        LabeledTextField(name.value, label = extra.name_title) { name.value = it }
        Spacer(Modifier.height(32.dp))
        // Enabled only when the name has a non-space character, e.g. "   " keeps it off, while " x
        // " is allowed and saved as "x" after trim.
        ChipButton(
            extra.save_profile,
            enabled = name.value.text.isNotBlank(),
            loading = loading.value,
            conf = ButtonConf.Primary
        ) {
            // The scope belongs to this composition, so leaving the screen cancels a save still in
            // progress, and the steps after the suspended call then never run.
            scope.launch {
                loading.value = true
                UserRepository.instance.updateName(name.value.text.trim())
                loading.value = false
                // goBack runs only after updateName has returned, so the screen closes once the
                // new name has been handed to the repository.
                goBack()
            }
        }
        Spacer(Modifier.height(56.dp))
    }
}
