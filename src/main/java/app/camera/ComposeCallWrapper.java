/*
 * Stores the arguments of a CameraOverlayKt.IconButton call. When invoked with a composer and an
 * Integer, it calls IconButton again with the same icon, enabled flag, click handler and default
 * flags.
 */
package app.camera;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeCallWrapper implements Function2 {
    public final int iconRes;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changed;
    public final int flags;

    public ComposeCallWrapper(int iconRes, boolean enabled, Function0 onClick, int i2, int i3) {
        this.iconRes = iconRes;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = i2;
        this.flags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        D1.o_2 composer = (D1.o_2) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set on the stored flags before they pass through D1.u_2.e. For example, a
        // stored 6 becomes 7 and a stored 7 stays 7.
        int changedFlags = D1.u_2.e(this.changed | 1);
        int defaultFlags = this.flags;
        CameraOverlayKt.IconButton(this.iconRes, this.enabled, this.onClick, composer, changedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
