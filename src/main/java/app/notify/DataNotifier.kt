/*
 * Shows each incoming notification through the shared showNotification, on this notifier's
 * channel.
 */
package app.notify

import com.dalriza.sanatan.data.Notification
import com.dalriza.sanatan.notification.SanatanNotification

internal class DataNotifier(channel: NotifyChannel) : BaseNotifier(channel) {
    /**
     * The id is the low 32 bits of the millisecond clock, so notifications a millisecond apart get
     * different ids.
     */
    override fun dispatch(notification: Notification, context: SanatanNotification) = showNotification(
            context,
            notification.title,
            notification.text,
            notification.page,
            System.currentTimeMillis().toInt(),
            notification.custom?.getOrDefault("data", "{}") ?: "{}",
            channel
        )

}
