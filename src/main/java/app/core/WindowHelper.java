/*
 * Static helpers: one writes the mode value 3 into the given params' layoutInDisplayCutoutMode
 * field, and the other does nothing.
 */
package app.core;

import android.view.WindowManager;

public final class WindowHelper {
    public static void enableCutoutOverlay(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = 3;
    }

    public static void doNothing() {}
}
