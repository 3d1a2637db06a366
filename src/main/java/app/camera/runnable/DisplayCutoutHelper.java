/*
 * Writes cutout mode 1, the platform's short-edges value, into the given layout params.
 */
package app.camera.runnable;

import android.view.WindowManager;

public final class DisplayCutoutHelper {
    public static void setShortEdgesCutoutMode(WindowManager.LayoutParams attributes) {
        attributes.layoutInDisplayCutoutMode = 1;
    }
}
