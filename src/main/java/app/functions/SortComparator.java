/*
 * Orders items for sorting: kind 0 compares OrderedItem values by order ascending, and any other
 * kind compares layout elements by z-index, breaking ties by place order.
 */
package app.functions;

import java.util.Comparator;

import app.nodes.LayoutElement;
import kotlin.jvm.internal.Intrinsics;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int i6) {
        this.kind = i6;
    }

    public final int compare(Object left, Object right) {
        switch (this.kind) {
            case 0:
                OrderedItem leftItem = (OrderedItem) left;
                OrderedItem rightItem = (OrderedItem) right;
                int leftOrder = leftItem.order;
                int rightOrder = rightItem.order;
                return Intrinsics.compare(leftOrder, rightOrder);
            default:
                LayoutElement leftElement = (LayoutElement) left;
                LayoutElement rightElement = (LayoutElement) right;
                float leftZIndex = leftElement.delegate.measurePass.zIndex;
                float rightZIndex = rightElement.delegate.measurePass.zIndex;

                // Equal z-indexes fall back to place order, e.g. z 1.0 and 1.0 with place orders 2
                // and 5 gives a negative result; otherwise Float.compare decides, which also gives
                // NaN a consistent position.
                return leftZIndex == rightZIndex
                        ? Intrinsics.compare(leftElement.placeOrder(), rightElement.placeOrder())
                        : Float.compare(leftZIndex, rightZIndex);
        }
    }
}
