/*
 * Marks a render node as having no overlapping content, letting alpha apply without an offscreen
 * layer.
 */
package app.platform;

import android.graphics.RenderNode;

public final class RenderNodeOverlapHelper {
    public static void disableOverlappingRendering(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(false);
    }
}
