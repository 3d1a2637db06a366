/*
 * Mutable pair of an optional Size and a count; DEFAULT is one shared instance starting at null
 * and zero.
 */
package camera.sizes;

import android.util.Size;

public final class SizeHolder {
    public static final SizeHolder DEFAULT;
    public Size size = null;
    public int count = 0;

    static {
        SizeHolder sizeHolder = new SizeHolder();
        sizeHolder.size = null;
        sizeHolder.count = 0;
        DEFAULT = sizeHolder;
    }
}
