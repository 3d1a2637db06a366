/*
 * Stores the arguments of a MultiMediaViewerKt.ThumbnailStrip call. When invoked with a composer
 * and an Integer, it calls ThumbnailStrip again with the same list, current index and item content
 * callback.
 */
package app.camera;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RowContentWrapper implements Function2 {
    public final List items;
    public final int index;
    public final Function1 itemContent;
    public final int changed;

    public RowContentWrapper(List items, int index, Function1 itemContent, int changed) {
        this.items = items;
        this.index = index;
        this.itemContent = itemContent;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        D1.o_2 composer = (D1.o_2) obj;
        ((Integer) obj2).intValue();
        // The stored flags get bit 0 set before D1.u_2.e; for example, 2 becomes 3.
        int changedFlags = D1.u_2.e(this.changed | 1);
        MultiMediaViewerKt.ThumbnailStrip(this.items, this.index, this.itemContent, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
