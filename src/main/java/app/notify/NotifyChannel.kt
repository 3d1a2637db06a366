/*
 * Lists the notification channels and whether each one plays a sound.
 */
package app.notify

/**
 * The notification channels the app posts on; the channel id is the lowercase name.
 */
enum class NotifyChannel(val hasSound: Boolean) {
    GENERAL(true),
    SUPPORT(true),
    OTHER(false);

    /**
     * Example: SUPPORT gives "support".
     */
    val id: String get() = name.lowercase()
}
