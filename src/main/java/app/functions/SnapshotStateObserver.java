/*
 * Prunes stale reads from a recompose scope as a one-argument callback that receives the
 * composition. Each observed key whose stored token differs from the token captured at
 * construction loses its link to the scope in the composition's observation maps. If the key is
 * derived state, it is also dropped from the scope's derivedStates. The key is then removed from
 * observedSet. Nothing happens unless the scope's current token and observed map still match those
 * captured.
 */
package app.functions;

import fn.Function1;
import lang.Unit;
import runtime.Intrinsics;
import scatter.MutableSlotMap;
import scatter.ObjectIntSlotMap;
import scopes.ScopeMaps;

public final class SnapshotStateObserver implements Function1 {
    public final RecomposeScope owner;
    public final int token;
    public final ObjectIntSlotMap observedSet;

    public SnapshotStateObserver(RecomposeScope owner, int token, ObjectIntSlotMap observedSet) {
        this.owner = owner;
        this.token = token;
        this.observedSet = observedSet;
    }

    @Override
    public final Object invoke(Object value) {
        CompositionHandle composition = (CompositionHandle) value;
        RecomposeScope scope = this.owner;
        int i = scope.currentToken;
        int i2 = this.token;
        // A scope whose currentToken has moved on since this observer was created is left
        // untouched.
        if (i == i2) {
            ObjectIntSlotMap<Object> tracked = scope.observedValues;
            ObjectIntSlotMap observed = this.observedSet;
            // Requires the captured map to equal the scope's current observedValues and the
            // composition to be a CompositionState, whose observation maps are the ones edited
            // here.
            if (Intrinsics.areEqual(observed, tracked) && (composition instanceof CompositionState)) {
                long[] metadata = observed.metadata;
                int length = metadata.length - 2;
                // Drops every observed entry whose token differs from the current one.
                if (length >= 0) {
                    int i4 = 0;
                    while (true) {
                        long jF = metadata[i4];
                        if (((~jF << 7) & jF & (-9187201950435737472L)) != -9187201950435737472L) {
                            int i5 = 8 - ((~(i4 - length)) >>> 31);
                            for (int i6 = 0; i6 < i5; i6++) {
                                if ((jF & 255) < 128) {
                                    int i7 = (i4 << 3) + i6;
                                    Object key = observed.keys[i7];
                                    // With token 5, an entry A→5 is kept and B→3 is stale, so only
                                    // B is unlinked and removed.
                                    boolean stale = observed.values[i7] != i2;
                                    if (stale) {
                                        CompositionState state = (CompositionState) composition;
                                        ScopeMaps.removeScope(state.observations, key, scope);
                                        if (key instanceof DerivedStateEntry) {
                                            DerivedStateEntry derived = (DerivedStateEntry) key;
                                            // The derived observation is dropped only when, after
                                            // removeScope, observations no longer contains this
                                            // key, so a key still present there keeps its derived
                                            // entry.
                                            if (!state.observations.contains(derived)) {
                                                ScopeMaps.removeDerivedState(state.derivedObservations, derived);
                                            }
                                            MutableSlotMap derivedStates = scope.derivedStates;
                                            if (derivedStates != null) {
                                                derivedStates.remove(key);
                                            }
                                        }
                                    }
                                    // Removal from observedSet comes after the unlink calls, which
                                    // use the key read from this slot.
                                    if (stale) {
                                        observed.removeValueAt(i7);
                                    }
                                }
                                jF >>= 8;
                            }
                            if (i5 != 8) {
                                break;
                            }
                        }
                        if (i4 == length) {
                            break;
                        }
                        i4++;
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
