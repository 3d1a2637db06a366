/*
 * Shows a Google sign-in button and also starts the sign-in flow once, on its own, when it first
 * enters the composition. A GoogleLoginHandler built from the context, the onToken callback and
 * the web client id supplies the sign-in intent, takes the activity result and handles launch
 * errors. The handler is also given a callback that sets visible back to false. The visible flag
 * drives the button: while it is true, an animated indicator replaces the Google icon and label.
 * The automatic start and each click set visible and launch the same intent in the same way.
 */
package app.profile

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.audio.playback.ColorPalette
import app.audio.playback.clickable
import app.ui.components.AnimatedPrimaryButton
import app.ui.components.StyledText
import app.ui.components.TextStyle
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.Token

@Composable
fun GoogleLogin(text: String, onToken: (Token) -> Unit) {
    val context = LocalContext.current
    // True while a sign-in attempt is under way, so the button shows progress instead of its
    // label.
    var visible by remember { mutableStateOf(false) }
    // The web client id comes from string resources and is passed to the handler for the sign-in
    // request.
    val serverClientId = stringResource(R.string.default_web_client_id)
    // Remembered without keys, so the handler keeps the first onToken and client id it was given.
    val loginHandler = remember {
        GoogleLoginHandler(context, onToken, serverClientId) {
            visible = false
        }
    }
    // Each result from the sign-in activity is passed to the handler, which owns the rest of the
    // flow.
    val loginLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        loginHandler.onResult(result)
    }

    // Starts the sign-in flow once when the composable enters the composition
    LaunchedEffect(Unit) {
        visible = true
        // Launch can throw, for example when no activity handles the intent. The handler's
        // errorHandler runs instead, so the error never leaves the effect.
        try {
            loginLauncher.launch(loginHandler.signInClient.signInIntent)
        } catch (e: Exception) {
            loginHandler.errorHandler()
        }
    }

    // A click repeats the automatic start, so the user can retry after the visible flag has been
    // cleared.
    GoogleLoginButton(text = text, visible = visible, onClick = {
        visible = true
        try {
            loginLauncher.launch(loginHandler.signInClient.signInIntent)
        } catch (e: Exception) {
            loginHandler.errorHandler()
        }
    })
}

@Composable
fun GoogleLoginButton(text: String, visible: Boolean, onClick: () -> Unit) {
    // The whole pill-shaped box takes clicks, including while the indicator is showing.
    Box(
        Modifier
            .height(54.dp)
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(ColorPalette.MaterialColors.white, CircleShape)
            .border(BorderStroke(1.dp, ColorPalette.MaterialColors.fog), CircleShape)
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // When idle, shows the Google icon, a 24 dp gap and the caller's text; otherwise only
            // the animated indicator.
            if (!visible) {
                Image(painterResource(R.drawable.ic_google), "Google", Modifier.size(24.dp))
                Spacer(Modifier.size(24.dp))
                StyledText(text = text, style = TextStyle.LabelLargeD)
            } else {
                AnimatedPrimaryButton()
            }
        }
    }
}
