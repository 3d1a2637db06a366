/*
 * Looks up one notification channel by a fixed id and turns on unbuffered-I/O detection in a
 * StrictMode thread policy builder.
 */
package app.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.StrictMode;

public final class ChannelQueryHelper {
    public static NotificationChannel getChannel(NotificationManager notificationManager) {
        // Returns null when no channel with this id has been created.
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }
}
