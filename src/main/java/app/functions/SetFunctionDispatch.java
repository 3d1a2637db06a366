/*
 * Dispatches one two-argument callback by kind. Kind 0 acts as a change listener: it sends the
 * whole changed set to a TaskChannel once any element is either not a TrackedState or a
 * TrackedState for which isReadIn(4) holds; otherwise nothing is sent. Kinds 1 to 4 and the
 * default render screen parts, with the first argument as composer. Kind 5 starts a scroll by two
 * float deltas, and kind 6 computes an aligned offset.
 */
package app.functions;

import app.camera.CameraController;
import app.camera.CameraPreviewKt;
import app.containers.TaskChannel;
import app.mandir.MandirScreenKt;
import app.payment.RubyBuyComponents;
import app.post.ui.RubyStatusScreen;
import app.wallpaper.GodProfileScreen;
import app.wallpaper.GodTopProfileKt;
import app.workers.tasks.ComposableLambda;
import coroutines.Launcher;
import fn.Function1;
import fn.Function2;
import lang.Unit;
import popup.PopupLayout;
import scatter.HashSlotSet;
import scroll.ScrollByCoroutine;
import scroll.ScrollNode;
import snapshot.TrackedState;
import tracking.SetView;
import ui.AlignmentRule;
import units.Direction;
import units.PackedOffset;
import units.PackedSize;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class SetFunctionDispatch implements Function2 {
    public final int kind;
    public final Object first;

    /**
     * Behaves like the two-argument constructor; the leading int is not stored.
     */
    public SetFunctionDispatch(int unusedFlag, int kind, Object first) {
        this.kind = kind;
        this.first = first;
    }

    public SetFunctionDispatch(int kind, Object first) {
        this.kind = kind;
        this.first = first;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Object target = this.first;
        switch (i) {
            case 0:
                Set set = (Set) firstArg;
                // Plain sets are scanned through their iterator, while a SetView is scanned
                // through its backing slot table below, using the same send rule.
                if (!(set instanceof SetView)) {
                    Iterable iterable = (Iterable) set;
                    if (iterable instanceof Collection) {
                        Collection collection = (Collection) iterable;
                        // An empty collection returns before an iterator is created, so nothing is
                        // sent.
                        if (collection.isEmpty()) {
                            return unit;
                        }
                    }
                    Iterator it = iterable.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            return unit;
                        }
                        Object next = it.next();
                        // The loop stops at the first qualifying element. If the iterator runs out
                        // first, the method returns without sending.
                        if (!(next instanceof TrackedState) || ((TrackedState) next).isReadIn(4)) {
                            break;
                        }
                    }
                    ((TaskChannel) target).trySend(set);
                    return unit;
                }
                HashSlotSet backing = ((SetView) set).backing;
                Object[] elements = backing.elements;
                long[] metadata = backing.metadata;
                // Each metadata long packs eight one-byte slot markers, and element slots are
                // indexed i2 * 8 + slot. For example, with metadata.length 3, length is 1, so
                // words 0 and 1 are visited.
                int length = metadata.length - 2;
                // Walks every occupied slot of the set's metadata table.
                if (length >= 0) {
                    int i2 = 0;
                    while (true) {
                        long j = metadata[i2];
                        if (((~j << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                            // Yields 8 for every word before the last and 7 for the last. When i2
                            // < length, ~(negative) is non-negative and shifts to 0; when i2 ==
                            // length, ~0 is -1 and shifts to 1.
                            int i3 = 8 - ((~(i2 - length)) >>> 31);
                            for (int i4 = 0; i4 < i3; i4++) {
                                // Only slots whose marker byte is below 128 are read; shifting by
                                // 8 moves to the next slot's byte.
                                if ((j & 255) < 128) {
                                    Object element = elements[(i2 << 3) + i4];
                                    if (!(element instanceof TrackedState) || ((TrackedState) element).isReadIn(4)) {
                                        ((TaskChannel) target).trySend(set);
                                        return unit;
                                    }
                                }
                                j >>= 8;
                            }
                            // A count below 8 means the last word was just scanned, so the walk
                            // ends.
                            if (i3 != 8) {
                                break;
                            }
                        }
                        if (i2 == length) {
                            break;
                        }
                        i2++;
                    }
                }
                return unit;
            case 1:
                GodTopProfileKt.BhaktCount((GodProfileScreen) target, (PlayerViewModel) firstArg, Flags.updateChanged(1));
                return Unit.INSTANCE;
            case 2:
                MandirScreenKt.ChoiceList((Function1) target, (PlayerViewModel) firstArg, Flags.updateChanged(1));
                return Unit.INSTANCE;
            case 3:
                CameraPreviewKt.ImageCaptureOverlay((CameraController) target, (PlayerViewModel) firstArg, Flags.updateChanged(1));
                return Unit.INSTANCE;
            case 4:
                RubyBuyComponents.planList((RubyStatusScreen) target, (PlayerViewModel) firstArg, Flags.updateChanged(1));
                return Unit.INSTANCE;
            case 5:
                float firstFloat = (Float) firstArg;
                float secondFloat = (Float) secondArg;
                ScrollNode scrollNode = (ScrollNode) target;
                // Returns TRUE once the ScrollByCoroutine has been handed to launch, whatever the
                // scroll later does.
                Launcher.launch(scrollNode.coroutineScope(), null, new ScrollByCoroutine(scrollNode, firstFloat, secondFloat, null), 3);
                return Boolean.TRUE;
            case 6:
                PackedSize availableOnPost = (PackedSize) firstArg;
                Direction source = (Direction) secondArg;
                AlignmentRule alignment = (AlignmentRule) target;
                long packed = availableOnPost.packed;
                // Aligns a zero size (0L) inside the available packed size for the given direction
                // and wraps the packed result as an offset.
                return new PackedOffset(alignment.align(0L, packed, source));
            default:
                PopupLayout.render((ComposableLambda) target, (PlayerViewModel) firstArg, Flags.updateChanged(7));
                return Unit.INSTANCE;
        }
    }
}
