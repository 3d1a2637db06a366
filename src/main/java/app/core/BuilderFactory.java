/*
 * Static helpers that each forward their arguments unchanged to one constructor or setter of a
 * platform builder. The track-change, view-translation, playback-metrics and text-selection
 * builders are unrelated, and each method returns either the new builder or nothing.
 */
package app.core;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.autofill.AutofillId;
import android.view.textclassifier.TextSelection;
import android.view.translation.ViewTranslationRequest;

public final class BuilderFactory {

    public static TrackChangeEvent.Builder createTrackChangeEventBuilder(int type) {
        // Corresponds to: new TrackChangeEvent.Builder(type)
        return new TrackChangeEvent.Builder(type);
    }

    /**
     * Returns a fresh translation request builder for the view identified by the autofill id and
     * virtual child id.
     */
    public static ViewTranslationRequest.Builder createViewTranslationRequestBuilder(
            AutofillId autofillId, long virtualId) {
        return new ViewTranslationRequest.Builder(autofillId, virtualId);
    }

    /**
     * Mutates the caller's builder in place and returns nothing, so the caller keeps building on
     * the same object.
     */
    public static void setStreamSource(PlaybackMetrics.Builder builder, int streamSource) {
        // Corresponds to: builder.setStreamSource(streamSource)
        builder.setStreamSource(streamSource);
    }

    public static void enableTextClassification(TextSelection.Request.Builder builder) {
        // Corresponds to: builder.setIncludeTextClassification(true)
        builder.setIncludeTextClassification(true);
    }
}
