/*
 * Static wrappers for creating an ImageWriter and setting elevation and clipping on a RenderNode.
 */
package app.platform;

import android.graphics.RenderNode;
import android.media.ImageWriter;
import android.view.Surface;

public final class ImageWriterHelper {
    public static ImageWriter newImageWriter(Surface surface) {
        // The writer allows at most 2 queued images and uses format constant 35.
        return ImageWriter.newInstance(surface, 2, 35);
    }

    public static void setElevation(RenderNode renderNode, float elevation) {
        renderNode.setElevation(elevation);
    }

    public static void setClipToBounds(RenderNode renderNode, boolean clipToBounds) {
        renderNode.setClipToBounds(clipToBounds);
    }
}
