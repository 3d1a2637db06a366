package app.actions;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import java.io.IOException;

/**
 * Static wrappers around single Android framework calls.
 */
public final class SystemCalls {

    /** Sets the wallpaper bitmap for the given {@code which} flags, allowing backup. */
    public static void setWallpaperBitmap(WallpaperManager wm,
                                          Bitmap bitmap,
                                          int which) throws IOException {
        // A null crop hint applies the whole bitmap, and true allows backup. Throws IOException
        // when the wallpaper cannot be written.
        wm.setBitmap(bitmap, null, true, which);
    }

    /** Clears the editor's hint locales. */
    public static void clearHintLocales(EditorInfo editorInfo) {
        editorInfo.hintLocales = null;
    }

    /** Starts a drag with the given shadow and no clip data or local state. */
    public static boolean startDrag(View view, View.DragShadowBuilder shadow) {
        // Flags of 0 request no cross-window or URI permission behaviour. Returns false if the
        // framework refuses to start the drag.
        return view.startDragAndDrop(null, shadow, null, 0);
    }
}
