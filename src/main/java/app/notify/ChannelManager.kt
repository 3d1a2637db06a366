/*
 * Registers one notification channel per NotifyChannel value, with a capitalized display name and,
 * for channels flagged hasSound, the bundled raw sound.
 */
package app.notify

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.ContentResolver
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import com.dalriza.sanatan.R

internal class ChannelManager(val manager: NotificationManager, context: Context) {
    val packageName: String = context.packageName

    fun createChannel(channelType: NotifyChannel) {
        val channel = channelType.id
        // Turns the enum name into a label, so OTHER becomes "Other"; the description reuses this
        // label.
        val name = channelType.name.lowercase().replaceFirstChar { it.uppercase() }
        val description = name

        val attributes = AudioAttributes
            .Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT)
            .build()

        NoOpHelper.doNothing()

        NotificationHelper.createChannel(channel, name).apply {
            this.description = description
            if (channelType.hasSound)
                setSound(
                    Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${packageName}/${R.raw.resonance}"),
                    attributes
                )
            // Android keeps an existing channel's sound when the same id is created again; only
            // the name and description update.
            manager.createNotificationChannel(this)
        }
    }

    companion object {
        /**
         * A shared, nullable slot that stays null until something assigns it.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var instance : ChannelManager? = null
    }
}
