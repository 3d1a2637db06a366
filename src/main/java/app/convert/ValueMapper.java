/*
 * Maps values by kind: kinds 0 to 2 unwrap style values, kind 3 saves every registry held by a
 * StateHolder into its savedStates map, kind 4 is a fold step that merges a coroutine context
 * element into an accumulated context, and any other kind creates an ObserverRef. The save branch
 * walks the holder's hash table directly through its keys, values and metadata arrays, and returns
 * null when nothing is saved.
 */
package app.convert;

import java.util.List;
import java.util.Map;

import app.collection.ScatterTable;
import app.coroutines.ContextChain;
import app.observe.ObserverRef;
import app.saveable.Registry;
import app.saveable.StateHolder;
import app.style.LineHeightMode;
import app.style.ShiftAmount;
import app.style.TextAlignment;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ValueMapper implements Function2 {
    public final int kind;

    public ValueMapper(int i6) {
        this.kind = i6;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch(this.kind) {
            case 0:
                return ((ShiftAmount)p1).value;
            case 1:
                return ((TextAlignment)p1).value;
            case 2:
                return ((LineHeightMode.Trim)p1).value;
            case 3: {
                StateHolder holder = (StateHolder)p1;
                ScatterTable registries = holder.registries;
                Object[] keys = registries.keys;
                Object[] values = registries.values;
                long[] metadata = registries.metadata;
                // lastGroup is the index of the last metadata word that is scanned; a metadata
                // array with fewer than two words skips the loop.
                int lastGroup = metadata.length - 2;
                Map<Object, Map<String, List<Object>>> savedStates = holder.savedStates;
                // Visits every occupied slot; each metadata word holds 8 control bytes.
                if (lastGroup >= 0) {
                    int group = 0;
                    while (true) {
                        long word = metadata[group];
                        if ((~word << 7 & word & -9187201950435737472L) != -9187201950435737472L) {
                            // Every group before the last scans 8 slots and the last scans 7: with
                            // lastGroup 1, group 0 gives 8 - 0 and group 1 gives 8 - 1.
                            int slotCount = 8 - (~(group - lastGroup) >>> 31);
                            for (int slot = 0; slot < slotCount; slot++) {
                                if ((word & 255) < 128) {
                                    // Slot index is group times 8 plus slot, so group 2, slot 3 is
                                    // index 19.
                                    int index = (group << 3) + slot;
                                    Object key = keys[index];
                                    Map<String, List<Object>> saved = ((Registry) values[index]).performSave();
                                    // A registry with nothing to save drops any older entry for
                                    // its key instead of keeping stale state.
                                    if (saved.isEmpty()) {
                                        savedStates.remove(key);
                                    } else {
                                        savedStates.put(key, saved);
                                    }
                                }
                                // Shifts the next slot's control byte into the low byte.
                                word >>= 8;
                            }
                            // Only the last group has fewer than 8 slots, so this ends the walk
                            // after it.
                            if (slotCount != 8) {
                                break;
                            }
                        }
                        if (group == lastGroup) {
                            break;
                        }
                        group++;
                    }
                }

                // Null rather than an empty map signals there is nothing to save.
                return savedStates.isEmpty() ? null : savedStates;
            }

            case 4: {
                CoroutineContext acc = (CoroutineContext)p0;
                CoroutineContext.Element element = (CoroutineContext.Element)p1;
                Intrinsics.checkNotNullParameter(acc, "acc");
                Intrinsics.checkNotNullParameter(element, "element");
                // Removing the element's key first means an element with the same key in acc is
                // replaced rather than kept twice.
                CoroutineContext removed = acc.minusKey(element.getKey());
                EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
                if(removed != empty)
                {
                    ContinuationInterceptor.Key interceptorKey = ContinuationInterceptor.Key;
                    ContinuationInterceptor interceptor = removed.get(interceptorKey);
                        // Without an interceptor the element is simply chained with what remains.
                        if (interceptor == null) {
                            return new ContextChain(element, removed);
                        }
                        CoroutineContext left = removed.minusKey(interceptorKey);
                        // An interceptor is pulled out and put first in the outer chain, so it
                        // stays outermost after every fold step.
                        return left == empty ? new ContextChain(interceptor, element) : new ContextChain(interceptor, new ContextChain(element, left));
                }

                // acc held nothing but an element with this key, so the element alone is the
                // result.
                return element;
            }
            default:
                // Both arguments are ignored.
                return new ObserverRef(1);
        }
    }
}
