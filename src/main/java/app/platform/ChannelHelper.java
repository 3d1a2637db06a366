/*
 * Turns off the launcher badge for the given notification channel.
 */
package app.platform;

import android.app.NotificationChannel;

public final class ChannelHelper {
    public static void disableBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }
}
