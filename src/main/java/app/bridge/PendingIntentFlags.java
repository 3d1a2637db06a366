package app.bridge;

import android.os.Build;

public final class PendingIntentFlags {
    // FLAG_MUTABLE on Android 12 (API 31) and above
    public final static int MUTABLE_FLAG;
    static {
        // Below API 31 no mutability flag is added, so the value is zero.
        MUTABLE_FLAG = Build.VERSION.SDK_INT >= 31 ? 0x2000000 : 0;
    }
}
