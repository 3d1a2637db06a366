/*
 * Static setters that copy a video frame rate and a container MIME type onto a track change event
 * builder.
 */
package app.platform;

import android.media.metrics.TrackChangeEvent;

public final class TrackChangeHelper {
    public static void setVideoFrameRate(TrackChangeEvent.Builder builder, float frameRate) {
        builder.setVideoFrameRate(frameRate);
    }

    public static void setContainerMimeType(TrackChangeEvent.Builder builder, String mimeType) {
        builder.setContainerMimeType(mimeType);
    }
}
