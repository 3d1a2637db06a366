/*
 * Turns vibration off on the notification channel object passed in.
 */
package app.core;

import android.app.NotificationChannel;

public final class NotificationChannelHelper {

    public static void disableVibration(NotificationChannel channel) {
        channel.enableVibration(false);
    }
}
