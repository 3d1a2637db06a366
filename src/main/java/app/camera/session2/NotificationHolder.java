/*
 * Wraps one Notification; getClass throws NullPointerException on null, so a holder never stores
 * null.
 */
package app.camera.session2;

import android.app.Notification;

public final class NotificationHolder {

    public final Notification notification;

    public NotificationHolder(Notification notification) {
        notification.getClass();

        this.notification = notification;
    }

    public interface Callback {
    }
}
