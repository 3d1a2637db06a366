/*
 * Stores the arguments of a CameraOverlayKt.NumberItem call. When invoked with a composer and an
 * Integer, it calls NumberItem again with the same number, selected index and selection callback.
 */
package app.camera;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeIndexWrapper implements Function2 {
    public final int number;
    public final int index;
    public final Function1 onSelect;
    public final int changed;

    public ComposeIndexWrapper(int number, int i2, Function1 onSelect, int i3) {
        this.number = number;
        this.index = i2;
        this.onSelect = onSelect;
        this.changed = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        D1.o_2 composer = (D1.o_2) obj;
        ((Integer) obj2).intValue();
        // As in the other wrappers, bit 0 is set on the stored flags before D1.u_2.e, so a stored
        // 4 goes in as 5.
        int changedFlags = D1.u_2.e(this.changed | 1);
        int selectedIndex = this.index;
        CameraOverlayKt.NumberItem(this.number, selectedIndex, this.onSelect, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
