/*
 * Static wrappers that set the audio channel count or the video sample count on a caller-supplied
 * media metrics MediaItemInfo builder.
 */
package app.camera.session;

import android.media.metrics.MediaItemInfo;

public final class MediaItemInfoHelper {
    public static void setAudioChannelCount(MediaItemInfo.Builder builder, int audioChannelCount) {
        builder.setAudioChannelCount(audioChannelCount);
    }

    public static void setVideoSampleCount(MediaItemInfo.Builder builder, long videoSampleCount) {
        builder.setVideoSampleCount(videoSampleCount);
    }
}
