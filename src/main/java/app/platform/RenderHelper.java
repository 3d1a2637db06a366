/*
 * Static wrappers over RenderNode settings and ImageReader creation, plus a no-op method.
 */
package app.platform;

import android.graphics.Paint;
import android.graphics.RenderNode;
import android.media.ImageReader;

public final class RenderHelper {
    public static void doNothing() {
    }

    public static void setTranslationY(RenderNode renderNode, float translationY) {
        renderNode.setTranslationY(translationY);
    }

    public static void setUseCompositingLayer(RenderNode renderNode, Paint paint) {
        // False means no forced compositing layer; the paint is still handed over for alpha and
        // blending.
        renderNode.setUseCompositingLayer(false, paint);
    }

    public static ImageReader newImageReader(int width, int height, int format, long usage) {
        // The reader holds at most one image, so acquiring another before closing the current one
        // fails.
        return ImageReader.newInstance(width, height, format, 1, usage);
    }
}
