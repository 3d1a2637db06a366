/*
 * Builds and posts an app notification, and declares the dispatch method that notifier subclasses
 * implement. Subclasses that show something call the shared showNotification with a title, body,
 * target page, id and channel. It fills a NotificationCompat builder and adds a tap action that
 * relaunches the app with the page as an extra. It posts only when a launch intent exists and, on
 * Android 13 and later, when notification permission is granted.
 */
package app.notify

import android.Manifest
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import androidx.compose.ui.graphics.toArgb
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.audio.playback.ColorPalette
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.Notification
import com.dalriza.sanatan.notification.SanatanNotification

abstract class BaseNotifier(val channel: NotifyChannel) {

    companion object {
        @JvmStatic
        fun showNotification(
            context: SanatanNotification,
            title: String,
            body: String,
            page: String?,
            notificationId: Int,
            key: String,
            channel: NotifyChannel
        ) {
            val packageName = context.packageName
            val channelId = channel.id
            NotificationCompat.Builder(context, channelId).apply {
                setSmallIcon(R.drawable.ic_resonance)
                setContentTitle(title)

                setColor(ColorPalette.MaterialColors.ivory.toArgb())

                // maximum priority
                setPriority(NotificationCompat.PRIORITY_MAX)

                // Points at the bundled raw sound; on Android 8 and later the channel's own sound
                // overrides this builder setting.
                val uri = Uri.parse(
                    "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${packageName}/${R.raw.resonance}"
                )

                // default stream type, notification usage
                setSound(uri)

                setChannelId(channelId)

                // auto-cancel flag
                setAutoCancel(true)

                if (body != "")
                setContentText(body)

                // Posting happens only inside this block, so when there is no launch intent
                // nothing is shown.
                context.packageManager.getLaunchIntentForPackage(context.packageName)?.let { intent ->

                    if (page != null) intent.putExtra("page", page)

                    // The notification id doubles as the request code, so an equal id reuses the
                    // earlier PendingIntent and FLAG_UPDATE_CURRENT replaces its page extra.
                    val pendingIntent = PendingIntent.getActivity(
                        context,
                        notificationId,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )

                    setContentIntent(pendingIntent)

                    // From API 33, notifications need the runtime POST_NOTIFICATIONS permission;
                    // without it nothing is posted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        val permissionStatus = ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.POST_NOTIFICATIONS
                        )
                        if (permissionStatus == PackageManager.PERMISSION_GRANTED)
                            NotificationManagerCompat.from(context).notify(notificationId, build())
                    } else NotificationManagerCompat.from(context).notify(notificationId, build())
                }

            }
        }

    }


    abstract fun dispatch(notification: Notification, context: SanatanNotification)
}
