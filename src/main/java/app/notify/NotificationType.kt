/*
 * Maps each push type to the notifier that handles it, and each notifier to the channel it posts
 * on.
 */
package app.notify

/**
 * A push's "type" names one of these; each type has its notifier.
 */
enum class NotificationType(val notifier: BaseNotifier) {
    DATA(DataNotifier(NotifyChannel.GENERAL)),
    TICKET(TicketNotifier(NotifyChannel.SUPPORT)),
    SILENT(NoOpNotifier(NotifyChannel.OTHER))
}
