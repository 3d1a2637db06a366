/*
 * Maps each NotificationType name to its notifier, and adds a no-op notifier on OTHER.
 */
package app.notify

internal object ChannelRegistry {
    val CHANNELS_BY_NAME = NotificationType.entries.associate { type ->
        type.name to type.notifier
    }

    internal val DEFAULT_NOTIFIER = NoOpNotifier(NotifyChannel.OTHER)
}
