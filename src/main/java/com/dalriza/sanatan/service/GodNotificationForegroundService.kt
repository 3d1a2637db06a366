/*
 * Keeps an ongoing, silent custom-layout notification on screen from a foreground service, and its
 * buttons open MainActivity at the wallpaper, mantra or status page. Launcher.start checks the
 * preference switch and notification permission, creates the "dalriza_song" channel on Android O
 * and later, and then starts the service. onStartCommand first posts a plain placeholder to enter
 * the foreground, then replaces it under the same id 193 with the clickable view. Dismissing the
 * notification fires GodNotifRestartReceiver, which calls Launcher.start again. The shared
 * starting flag lets only one start call proceed at a time.
 */
package com.dalriza.sanatan.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews
import com.dalriza.sanatan.MainActivity
import com.dalriza.sanatan.R
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.core.MiscBuilders
import app.core.NotificationChannelHelper
import app.core.sharedPreferences
import app.notify.ApiHelper
import app.notify.DisplayHelper
import app.notify.NoOpHelper
import app.platform.ChannelHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import java.util.concurrent.atomic.AtomicBoolean

class GodNotificationForegroundService : Service() {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onBind(intent: Intent?): IBinder? = null


    @Override
    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
        // stopForeground(true) also removes the ongoing notification from the shade.
        stopForeground(true)
    }

    @Override
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A placeholder with no click handlers is posted first so the service enters the
        // foreground promptly, and a failure there does not stop the rest of the method.
        val startupView = RemoteViews(packageName, R.layout.notification_god)
        val startupNotif = buildNotification(startupView)
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                startForeground(193, startupNotif)
            } else {
                startForeground(193, startupNotif)
            }
        } catch (e: Exception) {

        }
        // Each section has two view ids, plain and _greg, and both are wired to the same section's
        // PendingIntent.
        val content = RemoteViews(packageName, R.layout.notification_god)
        
        content.setOnClickPendingIntent(R.id.procier, buildPendingIntent("wallpaper"))
        content.setOnClickPendingIntent(R.id.procier_greg, buildPendingIntent("wallpaper"))

        content.setOnClickPendingIntent(R.id.bapusen, buildPendingIntent("mantra"))
        content.setOnClickPendingIntent(R.id.bapusen_greg, buildPendingIntent("mantra"))

        content.setOnClickPendingIntent(R.id.status, buildPendingIntent("status"))
        content.setOnClickPendingIntent(R.id.status_greg, buildPendingIntent("status"))
        val notif = buildNotification(content)
        // Posting under 193, the id given to startForeground, replaces the placeholder instead of
        // adding a second notification.
        NotificationManagerCompat.from(this).notify(193, notif)
        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // this method again, possibly with a null intent that is never read here.
        return START_STICKY
    }

    /**
     * MainActivity receives the target section in the "page" extra and an empty "cdata" extra.
     */
    fun buildPendingIntent(section: String): PendingIntent {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("page", section)
        intent.putExtra("cdata", "")
        // CLEAR_TOP removes activities stacked above an existing MainActivity in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return PendingIntent.getActivity(
            this,
            section.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    fun buildNotification(content: RemoteViews): Notification {

        val restartIntent = Intent(this, GodNotifRestartReceiver::class.java)
        // Request code 0 and an intent without extras mean every build reuses one broadcast
        // PendingIntent.
        val restartPending = PendingIntent.getBroadcast(
            this,
            0,
            restartIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // The channel id must match the one Launcher.start creates, because on Android O and later
        // a notification posted to a missing channel is not shown.
        val builder = NotificationCompat.Builder(this, "dalriza_song")
        builder.setSmallIcon(R.drawable.notify)
        builder.setCustomContentView(content)
        // Collapsed and expanded views share one RemoteViews, so expanding shows the same layout.
        builder.setCustomBigContentView(content)
        builder.setSilent(true)
        builder.setOngoing(true)
        builder.setCategory(NotificationCompat.CATEGORY_SERVICE)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        // Dismissing the notification restarts the service
        builder.setDeleteIntent(restartPending)
        return builder.build()
    }

    object Launcher {
        /**
         * A preference that was never written counts as enabled.
         */
        fun isEnabled(): Boolean =
            sharedPreferences.getBoolean("GOD_NOTIFICATION_SERVICE", true)

        fun start(context: Context) {
            // Nothing starts when the switch is off or the app's notifications are blocked by the
            // user.
            if (!isEnabled()) return
            val appContext = context.applicationContext
            val nm = NotificationManagerCompat.from(appContext)
            if (!nm.areNotificationsEnabled()) return
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !nm.areNotificationsEnabled()) return

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val manager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Create the notification channel if it does not exist yet
                if (manager.getNotificationChannel("dalriza_song") == null) {
                    NoOpHelper.doNothing()
                    val channel = DisplayHelper.createSongChannel()
                    // Sound and the other channel settings are applied before
                    // createNotificationChannel, because once a channel exists the app can no
                    // longer change its sound, vibration or importance. Later calls skip this
                    // block because the channel is found.
                    channel.setSound(null, null)
                    ChannelHelper.disableBadge(channel)
                    NotificationChannelHelper.disableVibration(channel)
                    MiscBuilders.disableLights(channel)
                    ApiHelper.setLockscreenVisibility(channel)
                    manager.createNotificationChannel(channel)
                }
            }

            // Only the caller that flips starting from false to true proceeds, and a concurrent
            // call returns at once.
            if (!starting.compareAndSet(false, true)) return
            try {
                val intent = Intent(appContext, GodNotificationForegroundService::class.java)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // startForegroundService obliges the service to call startForeground shortly
                    // after starting, which onStartCommand does first.
                    ContextCompat.startForegroundService(appContext, intent)
                } else {
                    @Suppress("DEPRECATION")
                    appContext.startService(intent)

                }

            } catch (t: Throwable) {
                starting.set(false)
                // The flag is cleared before rethrowing so a failed attempt does not block later
                // calls.
                throw t
            }

            starting.set(false)
        }
    }
    /**
     * starting is static, so every Launcher.start call in the process shares it.
     */
    companion object {
        @JvmField
        val starting = AtomicBoolean(false)
    }
}
