/*
 * Records which tracked objects a derived-state calculation reads, acting as a read callback. Each
 * read value is checked against the owning calculation to reject self-reads. For TrackedObject
 * values, a nesting depth relative to a baseline is stored in the shared observedSet map. Other
 * values pass through unrecorded.
 */
package app.functions;

import app.workers.tasks.LevelCounter;
import fn.Function1;
import lang.Unit;
import scatter.ObjectIntSlotMap;
import snapshot.TrackedObject;

public final class DerivedStateObserver implements Function1 {
    public final DerivedCalculation owner;
    public final LevelCounter scope;
    public final ObjectIntSlotMap observedSet;
    public final int baseline;

    public DerivedStateObserver(DerivedCalculation owner, LevelCounter scope, ObjectIntSlotMap observedSet, int baseline) {
        this.owner = owner;
        this.scope = scope;
        this.observedSet = observedSet;
        this.baseline = baseline;
    }

    @Override
    public final Object invoke(Object value) {
        if (value == this.owner) {
            throw new IllegalStateException("A derived state calculation cannot read itself");
        }
        if (value instanceof TrackedObject) {
            // Depth is measured from the level captured at construction. For example, scope.level
            // 4 with baseline 1 gives 3, so an absent key stores 3, while an existing entry of 2
            // stays 2.
            int i = this.scope.level - this.baseline;
            ObjectIntSlotMap observed = this.observedSet;
            int index = observed.indexOf(value);
            // Keeps the smallest nesting level seen for this object.
            observed.put(Math.min(i, index >= 0 ? observed.values[index] : Integer.MAX_VALUE), value);
        }
        return Unit.INSTANCE;
    }
}
