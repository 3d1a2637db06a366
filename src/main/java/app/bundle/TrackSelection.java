/*
 * Pairs a track group with a list of chosen track indices, checking the indices on construction
 * and comparing instances by both parts. The two keys are the base-36 strings "0" and "1".
 */
package app.bundle;

import java.util.Collections;
import java.util.List;

import I8.F_2;

import P3.Y_2;

import app.util.Platform;

public final class TrackSelection {
    public static final String KEY_GROUP;
    public static final String KEY_TRACK_INDICES;
    public final Y_2 group;
    public final F_2<Integer> trackIndices;

    static {
        String name = Platform.NAME;
        KEY_GROUP = Integer.toString(0, 36);
        KEY_TRACK_INDICES = Integer.toString(1, 36);
    }

    public TrackSelection(Y_2 trackGroup, List<Integer> list) {
        // An empty list is always accepted; otherwise every index must lie in [0, group.a), so
        // with group.a = 3 the list [0, 2] passes and [3] throws IndexOutOfBoundsException.
        if (list.isEmpty() || (Collections.min(list).intValue() >= 0 && Collections.max(list).intValue() < trackGroup.a)) {
            this.group = trackGroup;
            this.trackIndices = F_2.v(list);
            return;
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && TrackSelection.class == obj.getClass()) {
            TrackSelection trackSelection = (TrackSelection) obj;
            if (this.group.equals(trackSelection.group) && this.trackIndices.equals(trackSelection.trackIndices)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return (this.trackIndices.hashCode() * 31) + this.group.hashCode();
    }
}
