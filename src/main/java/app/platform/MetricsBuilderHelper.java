/*
 * Static wrappers for three builder calls on editing metrics, media item info and static layouts.
 */
package app.platform;

import android.media.metrics.EditingEndedEvent;
import android.media.metrics.MediaItemInfo;
import android.text.StaticLayout;

public final class MetricsBuilderHelper {
    public static void addDefaultOperationType(EditingEndedEvent.Builder builder) {
        // Operation type 4 is added on every call; callers cannot choose another.
        builder.addOperationType(4);
    }

    public static void addSampleMimeType(MediaItemInfo.Builder builder, String mimeType) {
        builder.addSampleMimeType(mimeType);
    }

    public static void disableBoundsForWidth(StaticLayout.Builder builder) {
        // False makes width come from glyph advances rather than drawn bounds.
        builder.setUseBoundsForWidth(false);
    }
}
