/*
 * Groups a lookup of the translated text value from a view translation response with two track
 * change event builder setters.
 */
package app.platform;

import android.media.metrics.TrackChangeEvent;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationResponse;

public final class ViewTranslationHelper {
    public static TranslationResponseValue getTranslationValue(ViewTranslationResponse response) {
        // The lookup always uses the android:text key, so other response keys are not reachable
        // here.
        return response.getValue("android:text");
    }

    public static void setTrackState(TrackChangeEvent.Builder builder) {
        // The caller cannot choose the state: the builder always receives 0.
        builder.setTrackState(0);
    }

    public static void setSampleMimeType(TrackChangeEvent.Builder builder, String mimeType) {
        builder.setSampleMimeType(mimeType);
    }
}
