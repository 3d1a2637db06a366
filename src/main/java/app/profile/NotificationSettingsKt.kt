/*
 * Draws the notification part of a profile settings screen: a row with a switch for the god
 * notification foreground service, then one settings section for each notification channel known
 * to the system notification manager. Each channel section has a sound entry and a vibrate entry.
 * Both entries open the system page for that channel through an activity-result launcher. When
 * that page returns, the onChange callback reloads the channel list, so the vibrate toggle shows
 * what the user changed there. Below API 26 there are no channels, so only a fixed message is
 * shown.
 */
package app.profile

import com.dalriza.sanatan.R
import android.app.NotificationChannel
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.dispatch.ActionRunner
import app.notify.ChannelManager
import app.ui.components.ClickableSurface
import app.ui.components.StyledText
import app.ui.components.TextStyle
import com.dalriza.sanatan.service.GodNotificationForegroundService

@Composable
fun NotificationScreen.NotificationSettings() {
    val context = LocalContext.current
    Spacer(Modifier.height(24.dp))
    Row(modifier = Modifier.padding(horizontal = 24.dp)) {
        StyledText(
            text = extra.god_notification,
            style = TextStyle.BodyLargeC,
            modifier = Modifier.weight(1f)
        )
        val isStarting = GodNotificationForegroundService.starting
        // The switch follows the stored flag; a tap flips it and starts or stops the service.
        val isEnabled = remember { mutableStateOf(GodNotificationForegroundService.Launcher.isEnabled()) }
        // ActionRunner with code 8 runs first and the stored flag is read again afterwards, so the
        // switch shows the state the runner left rather than a negated copy of the old value.
        ClickableSurface(isEnabled.value) {
            ActionRunner(8, context).invoke()
            isEnabled.value = GodNotificationForegroundService.Launcher.isEnabled()
        }
    }

    Spacer(Modifier.height(16.dp))
    // Notification channels and the channel settings intent exist only from API 26, so this check
    // guards both the listing and every ChannelSetting call.
    if (Build.VERSION.SDK_INT >= 26) {
        // The list is held in state, so replacing it after the settings page returns recomposes
        // the loop with fresh channel objects.
        val manager = remember {
            mutableStateOf(ChannelManager.instance!!.manager.notificationChannels)
        }
        manager.value.forEach {
            ChannelSetting(
                it,
                // Reloads the channels so the changed settings are shown
                onChange = remember { { manager.value = ChannelManager.instance!!.manager.notificationChannels } })
        }
    } else {
        StyledText(
            text = "Notification Setting Not Supported",
            style = TextStyle.BodyMediumC
        )
    }
}

@Composable
fun NotificationScreen.ChannelSetting(channel: NotificationChannel, onChange: () -> Unit) {
    val extra = extra
    val sound = extra.sound
    // The result is ignored: any return from the settings page triggers a reload, whether the user
    // changed something or just backed out.
    val soundClickLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        remember { { _: ActivityResult -> onChange() } }
    )
    // Opens the system settings page of this notification channel
    val openChannelSettings = remember(channel, soundClickLauncher) {
        {
            soundClickLauncher.launch(
                Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_CHANNEL_ID, channel.id)
            )
        }
    }
    val onSoundClick = remember(openChannelSettings) { { openChannelSettings() } }
    // channel.name is a CharSequence, so it is converted once and used both as the section title
    // and as the sound entry's shown value.
    val title = channel.name.toString()
    settingsSection(
        title,
        listOf(
            SettingData(
                title = sound,
                drawable = R.drawable.sound,
                data = title,
                onClick = onSoundClick,
            ), SettingData(
                title = extra.vibrate,
                drawable = R.drawable.ic_vibrate,
                toggle = channel.shouldVibrate(),
                onClick = remember(openChannelSettings) { { openChannelSettings() } }

            )
        )
    )
}
