/*
 * Lays out the notification body as a horizontally centred column that scrolls vertically. It
 * shows the notification text from the screen's extra, then the screen's notification settings.
 */
package app.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.components.StyledText
import app.ui.components.TextStyle

@Composable
fun NotificationScreenContent(screen: NotificationScreen) {
    Column(
        Modifier.verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        StyledText(text = screen.extra.notification, style = TextStyle.BodyLargeC)

        screen.NotificationSettings()
    }
}
