/*
 * Fills a LazyRow scope with one entry per element of the stored list. It passes the scope a key
 * getter over the list and a content block that draws a thumbnail strip item, which knows the
 * list, the current index and the item content callback.
 */
package app.camera;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RowContentLambda implements Function1 {
    public final List items;
    public final int index;
    public final Function1 itemContent;

    public RowContentLambda(List items, int index, Function1 itemContent) {
        this.items = items;
        this.index = index;
        this.itemContent = itemContent;
    }

    @Override
    public final Object invoke(Object obj) {
        l1.A_2 lazyRow = (l1.A_2) obj;
        Intrinsics.checkNotNullParameter(lazyRow, "$this$LazyRow");
        List list = this.items;
        // The size is read once per invocation, so the row gets the list's length at that moment.
        // An empty list passes a count of 0.
        int size = list.size();
        MultiMediaViewerKt.ListItemGetter itemKey = new MultiMediaViewerKt.ListItemGetter(list);
        MultiMediaViewerKt.ThumbnailStripItem stripItem = new MultiMediaViewerKt.ThumbnailStripItem(list, this.index, this.itemContent);
        // The item content block is wrapped in L1.f_2 together with a fixed int and true before it
        // is handed to the scope.
        lazyRow.b(size, itemKey, new L1.f_2(2039820996, stripItem, true));
        return Unit.INSTANCE;
    }
}
