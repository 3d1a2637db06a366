/*
 * Static helpers that forward to single platform calls: one copies a Font into a new Font.Builder,
 * and two set fields on a caller-owned TrackChangeEvent.Builder.
 */
package app.core;

import android.graphics.fonts.Font;
import android.media.metrics.TrackChangeEvent;

public final class FontBuilderFactory {

    public static Font.Builder createFontBuilder(Font font) {
        // Corresponds to: new Font.Builder(font)
        return new Font.Builder(font);
    }

    /**
     * Both setters change the given builder in place and return nothing.
     */
    public static void setTrackChangeReason(TrackChangeEvent.Builder builder, int trackChangeReason) {
        // Corresponds to: builder.setTrackChangeReason(trackChangeReason)
        builder.setTrackChangeReason(trackChangeReason);
    }

    public static void setLanguageRegion(TrackChangeEvent.Builder builder, String languageRegion) {
        // Corresponds to: builder.setLanguageRegion(languageRegion)
        builder.setLanguageRegion(languageRegion);
    }
}
