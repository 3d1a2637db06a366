/*
 * Thin wrappers that create the song notification channel, fetch the sRGB color space, and set a
 * configuration's color mode, a paint's font variation and a view structure's input type.
 */
package app.notify;

import android.app.NotificationChannel;
import android.content.res.Configuration;
import android.graphics.ColorSpace;
import android.graphics.Paint;
import android.view.ViewStructure;

public final class DisplayHelper {
    public static NotificationChannel createSongChannel() {
        // Importance 4 is IMPORTANCE_HIGH, so notifications on this channel can make sound and
        // appear as heads-up.
        return new NotificationChannel("dalriza_song", "Song", 4);
    }

    public static ColorSpace getSrgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    public static void setColorMode(Configuration configuration, int mode) {
        configuration.colorMode = mode;
    }

    public static void setFontVariation(Paint paint, String variation) {
        paint.setFontVariationSettings(variation);
    }

    public static void setPasswordInputType(ViewStructure viewStructure) {
        // 129 is TYPE_CLASS_TEXT (1) plus TYPE_TEXT_VARIATION_PASSWORD (128), which marks the view
        // as a password field for autofill.
        viewStructure.setInputType(129);
    }
}
