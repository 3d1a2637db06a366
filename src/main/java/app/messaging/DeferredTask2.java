/*
 * Wraps one of twelve deferred actions as a Runnable. The int kind picks a branch in run(), which
 * casts the stored target and arg to the types that branch expects and forwards arg to target.
 * Examples are finishing a scheduled job, dropping or cancelling pending futures, completing a
 * Boolean callback from camera state and switching the audio output device. Kinds 0 to 10 each
 * have their own branch, and every other value falls to the audio-routing branch. Nothing is
 * checked at construction, so a target or arg of the wrong class fails with ClassCastException
 * only when run() executes.
 */
package app.messaging;

import camera.ConfigState;

import state.GuardedRunner;
import state.MutableStateListener;

import device.MutableState;

import android.app.job.JobParameters;
import android.content.Intent;
import android.hardware.camera2.CameraDevice;
import android.media.AudioDeviceInfo;
import android.util.Pair;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.ArrayList;

import app.bundle.Payload;
import audio.AudioException;
import device.CameraController;
import device.CameraSession;
import callbacks.DeviceCallbacks;
import routing.AudioRouter;
import routing.AudioRoute;
import routing.AudioManagerAdapter;
import routing.RouteEvent;
import playback.PlayerEngine;
import tracks.TrackSelection;
import futures.CombinedFuture;
import futures.Future;
import futures.PendingFuture;
import app.media.DataSourceFactory;
import completion.Completer;

public final class DeferredTask2 implements Runnable {
    // Selects which action run() performs on target and arg.
    public final int kind;
    public final Object target;
    public final Object arg;

    /**
     * All three fields are final and unchecked, so one instance repeats the same action each time
     * it runs.
     */
    public DeferredTask2(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void run() {
        switch (kind) {
            case 0: {
                IntentHandler handler = (IntentHandler) target;
                handler.handle((Intent) arg);
                return;
            }
            case 1: {
                ConfigState realtime = ((ConfigState) target);
                // getClass() here only forces a NullPointerException for a null target before
                // anything is logged.
                realtime.getClass();
                Throwable throwable = (Throwable) arg;
                // Every throwable is logged, but only an AudioException reaches the recorder's
                // listener; other errors stop after the log line.
                recording.Logger2.d("Recorder", "Error occurred after audio source started.", throwable);
                if (throwable instanceof AudioException) {
                    AudioException audioException = (AudioException) throwable;
                    realtime.listener.accept(audioException);
                }
                return;
            }
            case 2: {
                // jobFinished is called with false, so the scheduler is told the job is done and
                // is not asked to reschedule it.
                int i = JobInfoSchedulerService.w;
                ((JobInfoSchedulerService) target).jobFinished((JobParameters) arg, false);
                return;
            }
            case 3: {
                DataSourceFactory.Holder holder = ((DataSourceFactory.Holder) target);
                holder.pending.remove((PendingFuture) arg);
                return;
            }
            case 4: {
                MutableStateListener listener = ((MutableStateListener) target);
                listener.outer.sink.send((Payload) arg);
                return;
            }
            case 5: {
                GuardedRunner.Task task = ((GuardedRunner.Task) arg);
                GuardedRunner runner = ((GuardedRunner) target);
                runner.getClass();
                // Any Exception from the task goes to runner.onError instead of escaping to the
                // thread running this Runnable; Errors still propagate.
                try {
                    task.run();
                    return;
                } catch (Exception exc) {
                    runner.onError(exc);
                    return;
                }
            }
            case 6: {
                Future future = ((CombinedFuture) target);
                ArrayList arrayList = ((ArrayList) arg);
                // Member futures are cancelled only when the combined future is already cancelled,
                // and null slots in the list are skipped.
                if (future.state instanceof Future.Cancelled) {
                    for (int index = 0; index < arrayList.size(); index++) {
                        if (arrayList.get(index) != null) {
                            ((PendingFuture) arrayList.get(index)).cancel(false);
                        }
                    }
                }
                return;
            }
            case 7: {
                androidx.media3.exoplayer.h_2.a_2 forwarder = (androidx.media3.exoplayer.h_2.a_2) target;
                PlayerEngine engine = forwarder.this$0.h;
                Pair pair = (Pair) arg;
                // The pair's first element is unboxed to an int index, so a null first element
                // throws NullPointerException; the second element is the chosen option.
                engine.applyTrack((Integer) pair.first, (TrackSelection.Option) pair.second);
                return;
            }
            case 8: {
                // The session's Boolean is passed through as is, so the callback may receive null.
                Boolean bool = ((CameraSession) target).value;
                ((Completer.Callback<Boolean>) arg).complete(bool);
                return;
            }
            case 9: {
                CameraController agent = (CameraController) target;
                MutableState state = agent.pendingState;
                // Starts false and stays false when there is no pending state; otherwise the
                // answer is whether the registry holds the key derived from that state.
                boolean contained = false;
                if (state != null) {
                    String key = CameraController.toKey(state);
                    contained = agent.registry.contains(key);
                }
                ((Completer.Callback<Boolean>) arg).complete(contained);
                return;
            }
            case 10: {
                DeviceCallbacks.Holder holder = ((DeviceCallbacks.Holder) target);
                Object obj = arg;
                holder.callback.onClosed((CameraDevice) obj);
                return;
            }
            // Reached by every kind outside 0 to 10.
            default: {
                AudioRouter.Holder dynamicRoutingManager = (AudioRouter.Holder) target;
                // Nothing happens while the holder has no device or the owner has no route.
                if (dynamicRoutingManager.device != null) {
                    AudioRoute controller = ((AudioManagerAdapter.Holder) dynamicRoutingManager.owner).outer.route;
                    if (controller != null) {
                        AudioDeviceInfo device = (AudioDeviceInfo) arg;
                        // The route changes only when the new device differs, so repeated notices
                        // for the same device cause no update; a null arg throws here.
                        if (!device.equals(controller.device)) {
                            controller.device = device;
                            // The event is rebuilt from the route's own context and config
                            // together with the new device, after the device field is set.
                            controller.update(RouteEvent.create(controller.context, controller.config, device));
                        }
                    }
                }
                return;
            }
        }
    }
}
