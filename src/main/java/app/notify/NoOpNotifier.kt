/*
 * A notifier whose dispatch does nothing, so notifications routed to it are dropped.
 */
package app.notify

import com.dalriza.sanatan.data.Notification
import com.dalriza.sanatan.notification.SanatanNotification

class NoOpNotifier(channel: NotifyChannel) : BaseNotifier(channel) {

    override fun dispatch(notification: Notification, context: SanatanNotification) {
    }
}
