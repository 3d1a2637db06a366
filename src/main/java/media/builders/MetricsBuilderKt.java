/*
 * Static helpers that pass one value to a setter on an Android media-metrics or ContentInfo
 * builder. These builders exist on Android API 31 and later, so callers must guard on older
 * devices.
 */
package media.builders;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.ContentInfo;

public final class MetricsBuilderKt {
    /**
     * The value goes to setVideoFramesDropped unchanged, and the builder's return value is
     * dropped.
     */
    public static void setDroppedVideoFrames(PlaybackMetrics.Builder builder, int value) {
        builder.setVideoFramesDropped(value);
    }

    public static void setMediaDurationMillis(PlaybackMetrics.Builder builder, long value) {
        builder.setMediaDurationMillis(value);
    }

    public static void setChannelCount(TrackChangeEvent.Builder builder, int value) {
        builder.setChannelCount(value);
    }

    public static void setFlags(ContentInfo.Builder builder, int value) {
        builder.setFlags(value);
    }
}
