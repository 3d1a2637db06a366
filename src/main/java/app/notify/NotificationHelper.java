/*
 * Creates high-importance notification channels from a caller-supplied id and name, sets the
 * preferred color space for bitmap decoding, and sets a view's autofill importance.
 */
package app.notify;

import android.app.NotificationChannel;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

public final class NotificationHelper {
    public static NotificationChannel createChannel(String id, String name) {
        return new NotificationChannel(id, name, 4);
    }

    public static void setPreferredColorSpace(BitmapFactory.Options opts, ColorSpace colorSpace) {
        opts.inPreferredColorSpace = colorSpace;
    }

    public static void setImportantForAutofill(android.view.View view) {
        // 1 is IMPORTANT_FOR_AUTOFILL_YES, so the autofill service considers this view.
        view.setImportantForAutofill(1);
    }
}
