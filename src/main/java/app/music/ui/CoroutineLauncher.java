/*
 * Packs three operands and a kind code into a no-argument callback whose invoke runs one of three
 * tasks. It can start a background load for a music page, raise a boolean flag and start an image
 * overlay job, or compute the rectangle a child should be brought into view with. Operands are
 * stored as Object and cast back per kind, so the kind and the operand types must agree or invoke
 * throws ClassCastException.
 */
package app.music.ui;

import androidx.compose.runtime.MutableState;

import app.camera.CameraComponent;
import app.camera.MultiMediaViewerKt;

import coordination.LayoutCoordinator;

import errors.ErrorReporter;

import geometry.OffsetRect;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import layout.PlacedCoordinates;

import node.BoundsProvider;

import scrolling.BringIntoView;

import units.PackedOffsets;

public final class CoroutineLauncher implements Function0 {

    public final int kind;
    public final Object state;
    public final Object request;
    public final Object items;

    /**
     * Typed constructor that always selects kind 1, the overlay path.
     */
    public CoroutineLauncher(final MutableState state, final CameraComponent request, final List items) {
        this.kind = 1;
        this.state = state;
        this.request = request;
        this.items = items;
    }

    @Override
    public Object invoke() {
        OffsetRect bounds = null;
        Object request = this.request;
        Object state = this.state;
        Object items = this.items;
        switch (this.kind) {
            case 0: {
                // Each call builds a new scope on the IO dispatcher and keeps no reference to the
                // launched job; invoke returns Unit at once while the load runs in the background.
                CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
                MutableState holder = (MutableState) state;
                MusicPageScreen screen = (MusicPageScreen) request;
                String key = (String) items;
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MusicPlayerKt.LoadJob(screen, key, holder, null));
                return Unit.INSTANCE;
            }
            case 1: {
                MutableState holder = (MutableState) state;
                // The flag is set on the calling thread before the job is launched, so readers of
                // the state see true even before the coroutine starts.
                holder.setValue(Boolean.TRUE);
                CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
                CameraComponent component = (CameraComponent) request;
                List list = (List) items;
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MultiMediaViewerKt.ImageOverlayJob(holder, component, null, list));
                return Unit.INSTANCE;
            }
            default: {
                PlacedCoordinates coordinates = (PlacedCoordinates) items;
                BoundsProvider provider = (BoundsProvider) state;
                BringIntoView bringIntoView = (BringIntoView) request;
                // A null result leaves bounds null, and that null is what invoke returns.
                OffsetRect childBounds = BringIntoView.calculateRect(bringIntoView, coordinates, provider);
                if (childBounds != null) {
                    LayoutCoordinator coordinator = bringIntoView.coordinator;
                    // A zero anchor is only reported, not treated as fatal; the translation still
                    // goes ahead with that anchor.
                    if (PackedOffsets.isEqual(coordinator.anchor, 0L)) {
                        ErrorReporter.report("Expected BringIntoViewRequester to not be used before parents are placed.");
                    }
                    // the XOR flips the sign bit of both packed coordinates
                    bounds = childBounds.translate(coordinator.localPartialPosition(childBounds, coordinator.anchor, 0L) ^ 0x8000000080000000L);
                }
                return bounds;
            }
        }
    }

    /**
     * Generic constructor for any kind; parameters arrive in request, items, state order, and each
     * case casts them back, e.g. kind 0 expects a MusicPageScreen, a String key and a
     * MutableState.
     */
    public CoroutineLauncher(final Object request, final Object items, final Object state, final int kind) {
        this.kind = kind;
        this.request = request;
        this.items = items;
        this.state = state;
    }
}
