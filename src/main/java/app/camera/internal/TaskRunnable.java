/*
 * Defers a single-object action to its executor. The actions are closing camera entries for a
 * releaser, invoking a function, tearing down a removed camera, dropping an encoder surface,
 * switching a scheduler mode, invalidating a drawable, running a work callback, or draining a
 * compose owner's queue. type picks the case: 0 to 6 are explicit and any other value drains the
 * queue.
 */
package app.camera.internal;

import camera.controller.SurfaceRegistry;
import camera.controller.CameraController;

import camera.core.CameraError;

import android.graphics.drawable.Drawable;
import android.os.Trace;

import scheduling.Scheduler;

import drawables.PlayerViewModel;

import types.Unit;

import java.util.Iterator;
import java.util.Set;

import camera.impl.PlaylistController;
import camera.impl.EncoderSurface;

import work.Work;

import functions.Function0;

/** Runs one of several actions on a captured object; {@code type} selects the action. */
public final class TaskRunnable implements Runnable {
    public final int type;
    /**
     * Captured object that the selected case casts to its own expected type.
     */
    public final Object handle;

    public TaskRunnable(int i, Object obj) {
        this.type = i;
        this.handle = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                final CameraReleaser recorder = (CameraReleaser) this.handle;
                // prepare is called outside the container lock, before any entry is touched.
                recorder.prepare();
                final AppContainer appContainer = recorder.container;
                final Set keys = recorder.keys;
                // Holding the container lock keeps other lock holders from changing the entries
                // while keys are iterated and entries closed.
                synchronized (appContainer.lock) {
                    // Without an explicit key set, every registered key is closed.
                    for (Iterator iterator = (keys == null ? appContainer.entries.keySet() : keys).iterator(); iterator.hasNext();) {
                        AppContainer.Key key = (AppContainer.Key) iterator.next();
                        // Keys no longer in the container are skipped rather than closed.
                        if (appContainer.entries.containsKey(key)) {
                            appContainer.closeEntry((CameraEntry) appContainer.entries.get(key));
                        }
                    }
                }
                return;
            case 1:
                ((Function0) this.handle).invoke();
                return;
            case 2:
                final CameraController controller = (CameraController) this.handle;
                controller.log("Camera is removed. Updating state and cleaning up.", null);
                CameraController.State state = controller.state;
                CameraController.State state2 = CameraController.State.RELEASING;
                // A controller already RELEASING or RELEASED is left alone, so a repeated removal
                // does nothing.
                if (state != state2 && controller.state != CameraController.State.RELEASED) {
                    // Reports CLOSED with a fixed error to the state machine, moves to RELEASING
                    // and stops the releaser and monitor. It then closes the open session, or
                    // finishes the release directly when there is none.
                    final CameraError cameraError = new CameraError(8, null);
                    controller.stateMachine.onStateChanged(PlaylistController.State.CLOSED, cameraError);
                    controller.transitionTo(state2, cameraError, true);
                    controller.releaser.release();
                    controller.monitor.stop();
                    if (controller.session != null) {
                        controller.closeSession();
                        return;
                    } else {
                        controller.finishRelease();
                        return;
                    }
                }
                return;
            case 3:
                // Removes the surface from the shared static registry.
                SurfaceRegistry.surfaces.remove((EncoderSurface) this.handle);
                return;
            case 4:
                ((Scheduler) this.handle).setMode(2);
                return;
            case 5:
                final Drawable playerViewModel = (PlayerViewModel) this.handle;
                Drawable.Callback callback = playerViewModel.getCallback();
                // Invalidation is requested only when a callback is attached; otherwise nothing
                // happens.
                if (callback != null) {
                    callback.invalidateDrawable(playerViewModel);
                    return;
                }
                return;
            case 6:
                ((Work.Callback) this.handle).run();
                return;
            default:
                androidx.compose.ui.platform.a_2 composeOwner = (androidx.compose.ui.platform.a_2) this.handle;
                // The trace section brackets the whole drain, and finally ends it even if an item
                // throws.
                Trace.beginSection("AndroidOwner:outOfFrameExecutor");
                try {
                    // Items are taken from the end, so the newest run first, and items added
                    // during the drain are also run before the loop ends.
                    while (!composeOwner.D.isEmpty()) {
                        composeOwner.D.removeLast().a();
                    }
                    Unit unit = Unit.INSTANCE;
                } finally {
                    Trace.endSection();
                }
        }
    }
}
