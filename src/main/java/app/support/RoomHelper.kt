/*
 * Holds one ticket id shared between the chat screen, which sets and clears it, and its readers.
 */
package app.support

/**
 * The support ticket whose chat is open now, or null; a push for this ticket refreshes the chat
 * instead of showing a notification.
 */
object RoomHelper {
    /**
     * Volatile so a write on one thread is seen by readers on others.
     */
    @Volatile
    var activeTicketId: String? = null
}
