package app.profile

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
import app.notify.ChannelManager
import com.dalriza.sanatan.service.GodNotificationForegroundService

@Composable
fun NotificationScreen.NotificationSettings() {
    val context = LocalContext.current
    Spacer(Modifier.height(24.dp))
    Row(modifier = Modifier.padding(horizontal = 24.dp)) {
        Text(
            text = extra.god_notification,
            style = TextStyle.BodyLargeC,
            modifier = Modifier.weight(1f)
        )
        val isStarting = GodNotificationForegroundService.starting
        StatusLabel(isRunning = GodNotificationForegroundService.Launcher.isEnabled()) {
            GodNotificationForegroundService.Launcher.start(context)
        }
    }

    Spacer(Modifier.height(16.dp))
    if (Build.VERSION.SDK_INT >= 26) {
        val manager = remember {
            mutableStateOf(ChannelManager.instance.manager.notificationChannels)
        }
        manager.value.forEach {
            ChannelSetting(
                it,
                // Reloads the channels so the changed settings are shown
                onChange = remember { { manager.value = ChannelManager.instance.manager.notificationChannels } })
        }
    } else {
        Text(
            text = "Notification Setting Not Supported",
            style = TextStyle.BodyMedium
        )
    }
}

@Composable
fun NotificationScreen.ChannelSetting(channel: NotificationChannel, onChange: () -> Unit) {
    val extra = extra
    val sound = extra.sound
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
    val title = channel.name.toString()
    settingsSection(
        sectionTitle(title),
        listOf(
            SettingData(
                label = sound,
                imageResId = 2131231249,
                text = title,
                onClick = onSoundClick,
            ), SettingData(
                label = extra.vibrate,
                imageResId = 2131231266,
                switchState = channel.shouldVibrate(),
                onClick = remember(openChannelSettings) { { openChannelSettings() } }

            )
        )
    )
}
