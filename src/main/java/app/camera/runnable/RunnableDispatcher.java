/*
 * Runs one deferred action picked by an integer type, with the type and payload fixed at
 * construction so the object can be handed to any executor or handler. Each case casts the payload
 * to its own expected class, so pairing a type with the wrong payload fails with
 * ClassCastException inside run. The cases clear pending actions, retry surface setup, stop a
 * codec, start or cancel tasks, reopen a camera, reset a progress counter, register an observer
 * and close surfaces. Any type outside 0 to 13 reaches the surface-update default.
 */
package app.camera.runnable;

import camera.SurfaceInitializer;
import camera.ContextTask;

import tasks.PendingTask;

import app.camera.session2.SessionItem;
import app.camera.session2.SessionRegistry;

import android.content.Context;

import imaging.Logger2;
import imaging.CameraSurfaceRequest;
import imaging.SurfaceResource;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.media.DataSourceFactory;
import app.feature.ParcelWriter;
import cameraimpl.CameraDeviceController;
import playback.ProgressTracker;
import render.RenderPipeline;
import state.ObserverCallback;
import state.StateObserver;
import surface.SurfaceController;
import surface.SurfaceListener;

public final class RunnableDispatcher implements Runnable {
    public final int type;
    public final Object payload;

    public RunnableDispatcher(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    /**
     * Fixes the type at 4, so run calls a() on the payload.
     */
    public RunnableDispatcher(com.facebook.f_2.b_2 payload, long l, long l1) {
        this.type = 4;
        this.payload = payload;
    }

    @Override
    public void run() {
        try {
            switch (this.type) {
                case 0: {
                    AppContainer.PendingAction holder = (AppContainer.PendingAction) this.payload;
                    Runnable action = holder.runnable;
                    // The action is cleared only after it returns, so if it throws, the action
                    // stays set and another run of this dispatcher tries it again.
                    if (action != null) {
                        action.run();
                        holder.runnable = null;
                    }
                    return;
                }
                case 1: {
                    SurfaceInitializer initializer = (SurfaceInitializer) this.payload;
                    CameraSurfaceRequest request = initializer.surfaceRequest;
                    // Retrying needs the surface request kept from an earlier attempt; without it
                    // this case fails with AssertionError instead of initializing.
                    if (request == null) {
                        throw new AssertionError("surface request is required to retry initialization.");
                    }
                    initializer.initialize(request, initializer.surfaceConfig, false);
                    return;
                }
                case 2: {
                    DataSourceFactory source = (DataSourceFactory) this.payload;
                    // stopPending is set even when the codec never started. The codec is stopped
                    // only if it started and is not already stopped, while finishStop runs
                    // whenever it had started.
                    source.stopPending = true;
                    if (source.started) {
                        if (!source.stopped) {
                            Logger2.log(source.tag, "mMediaCodec.stop()");
                            source.mediaCodec.stop();
                        }
                        source.finishStop();
                    }
                    return;
                }
                case 3:
                    ((PendingTask) this.payload).start();
                    return;
                case 4:
                    ((com.facebook.f_2.e_2) (com.facebook.f_2.b_2) this.payload).a();
                    return;
                case 5: {
                    SessionItem holder = (SessionItem) this.payload;
                    SessionRegistry.Listener functions = holder.listener;
                    // An item without a listener is left alone; otherwise the listener's owner is
                    // asked to update the item's key with false.
                    if (functions != null) {
                        functions.owner.update(holder.key, false);
                    }
                    return;
                }
                case 6: {
                    CameraDeviceController.DeviceStateCallback.ReopenTask holder = (CameraDeviceController.DeviceStateCallback.ReopenTask) this.payload;
                    // A cancelled reopen task does nothing. Otherwise the camera state must be
                    // REOPENING or REOPENING_QUIRK, as passed to ParcelWriter.checkState, before
                    // the camera opens again.
                    if (!holder.cancelled) {
                        ParcelWriter.checkState(null, holder.outer.owner.state == CameraDeviceController.CameraState.REOPENING
                                || holder.outer.owner.state == CameraDeviceController.CameraState.REOPENING_QUIRK);
                        // useForcedOpen chooses between openForced and open, and both receive
                        // true.
                        if (holder.outer.useForcedOpen()) {
                            holder.outer.owner.openForced(true);
                        } else {
                            holder.outer.owner.open(true);
                        }
                        return;
                    }
                    return;
                }
                case 7: {
                    ProgressTracker holder = (ProgressTracker) this.payload;

                    // Once elapsedMs reaches 300000, that is five minutes, the owner is flagged
                    // for refresh and the counter restarts at zero. For example, 299999 changes
                    // nothing, while 300000 sets the flag and resets the counter.
                    if (holder.elapsedMs >= 300000L) {
                        holder.listener.owner.refreshRequested = true;
                        holder.elapsedMs = 0;
                    }
                    return;
                }
                case 8: {
                    RenderPipeline.Task task = (RenderPipeline.Task) this.payload;
                    task.execute();
                    return;
                }
                case 9: {
                    androidx.camera.core.e_2 holder = (androidx.camera.core.e_2) this.payload;
                    // A null payload is accepted here and does nothing.
                    if (holder != null) {
                        holder.d();
                        return;
                    }
                    return;
                }
                case 10: {
                    // A new pool is built on each run, with core size 0, at most one thread, zero
                    // keep-alive and an unbounded queue, so its single worker exits as soon as the
                    // queue is empty.
                    ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
                    threadPoolExecutor.execute(new ContextTask(5, (Context) this.payload));
                    return;
                }
                case 11: {
                    StateObserver holder = (StateObserver) this.payload;
                    ObserverCallback snapshotState = holder.callback;
                    // The observer callback is created once and cached on the holder, so repeated
                    // runs register the same instance with the target instead of a new one each
                    // time.
                    if (snapshotState == null) {
                        snapshotState = new ObserverCallback(holder);
                        holder.callback = snapshotState;
                    }
                    holder.target.register(snapshotState);
                    return;
                }
                case 12:
                    ((ScheduledFuture<?>) this.payload).cancel(true);
                    return;
                case 13:
                    ((SurfaceResource) this.payload).close();
                    return;
                // Reached by every type outside 0 to 13.
                default: {
                    SurfaceController.SurfaceState surfaceState = (SurfaceController.SurfaceState) this.payload;
                    SurfaceListener listener = surfaceState.listener;
                    if (listener != null) {
                        listener.onUpdate();
                    }

                    // The listener is notified before the check. If no pending result exists, the
                    // callback is cancelled, and pendingResult is cleared either way, so a
                    // repeated run with nothing set in between cancels the callback.
                    if (surfaceState.pendingResult == null) {
                        surfaceState.callback.cancel();
                    }
                    surfaceState.pendingResult = null;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the outer throw only tells the compiler that this path
            // ends, so the original throwable leaves run unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
