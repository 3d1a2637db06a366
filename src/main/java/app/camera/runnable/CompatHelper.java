/*
 * Static wrappers that each forward to one platform call: render node translation and outline, a
 * system fallback family on a custom typeface fallback builder, and turning off status bar
 * contrast enforcement. doNothing has an empty body.
 */
package app.camera.runnable;

import android.graphics.Outline;
import android.graphics.RenderNode;
import android.graphics.Typeface;
import android.view.Window;

public final class CompatHelper {
    public static void doNothing() {

    }

    public static void setTranslationX(RenderNode renderNode, float value) {
        renderNode.setTranslationX(value);
    }

    public static void setOutline(RenderNode renderNode, Outline outline) {
        renderNode.setOutline(outline);
    }

    public static void setSystemFallback(Typeface.CustomFallbackBuilder customFallbackBuilder, String familyName) {
        customFallbackBuilder.setSystemFallback(familyName);
    }

    public static void disableStatusBarContrast(Window win) {
        win.setStatusBarContrastEnforced(false);
    }
}
