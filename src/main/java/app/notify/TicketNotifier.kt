/*
 * Routes ticket notifications: if the ticket is the one active in RoomHelper, its id goes into
 * Compose state; otherwise a notification is shown.
 */
package app.notify

import androidx.compose.runtime.mutableStateOf
import app.support.RoomHelper
import com.dalriza.sanatan.data.Notification
import com.dalriza.sanatan.notification.SanatanNotification

class TicketNotifier(channel: NotifyChannel) : BaseNotifier(channel) {

    override fun dispatch(notification: Notification, context: SanatanNotification) {
        val id = (notification.custom?.getOrDefault("ticket_id", "") ?: "") as String
        // The else branch uses whole seconds as the id, so two notifications within one second
        // share it and the later one replaces the earlier.
        if (id == RoomHelper.activeTicketId) ticketState.value = id
        else showNotification(
            context,
            notification.title,
            notification.text,
            notification.page,
            (System.currentTimeMillis() / 1000).toInt(),
            notification.custom?.getOrDefault("data", "{}") ?: "{}",
            channel
        )

    }

    companion object {
        val ticketState = mutableStateOf("")
    }
}
