/*
 * Looks up the notification channel by a fixed id; the platform returns null when no channel with
 * that id exists.
 */
package app.platform;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationChannelHelper {
    public static NotificationChannel findChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("dalriza_song");
    }
}
