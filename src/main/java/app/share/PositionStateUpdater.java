/*
 * Records where a laid-out node sits, and how big it is, into the TabState at a fixed index of a
 * list. Each call reads the node's position relative to its parent, then its size, and writes both
 * into that entry's mutable state holders.
 */
package app.share;

import functions.Function1;
import geometry.OffsetValue;
import java.util.List;
import jvm.Intrinsics;
import lang.Unit;
import layout.NodeCoordinates;
import runtime.MutableState;
import unit.SizeValue;

public final class PositionStateUpdater implements Function1 {
    public final List items;
    public final int index;

    public PositionStateUpdater(int i, List list) {
        this.items = list;
        this.index = i;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        NodeCoordinates nodeCoordinates = (NodeCoordinates) obj;
        Intrinsics.checkNotNullParameter(nodeCoordinates, "it");
        // The index must be valid for the list, or get throws before any state changes.
        MutableState<OffsetValue> mutableState = ((TabState) this.items.get(this.index)).offset;
        // A node with no parent keeps this zero offset. Otherwise localPositionOf maps the node's
        // local origin (0L) into its parent's coordinates.
        long j = 0;
        NodeCoordinates parent = nodeCoordinates.parent();
        if (parent != null) {
            j = parent.localPositionOf(nodeCoordinates, 0L);
        }
        mutableState.setValue(new OffsetValue(j));
        ((TabState) this.items.get(this.index)).size.setValue(new SizeValue(nodeCoordinates.size()));
        return Unit.INSTANCE;
    }
}
