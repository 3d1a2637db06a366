/*
 * Defers one of several small actions to whatever executor runs it, with handle and receiver as
 * two inputs whose roles differ per type. There are eleven numbered cases plus a default. They
 * cover recorder video-source transitions, encoder release, playback failures and stats, lifecycle
 * notification, delivery of a session result to a ResultReceiver, packet forwarding, camera
 * callbacks, player events, and a one-time on-device ping recorded in shared preferences. Most
 * cases cast, forward and return. The recorder transition, the result delivery and the preferences
 * ping are the branches with real decision logic.
 */
package app.camera.internal;

import camera.Recorder;
import camera.Encoder;
import camera.VideoSource;

import futures.ListenableFuture;

import app.media.DataSourceFactory;

import common.Checks;
import common.Constants;
import common.IntPair;

import common.Diagnostics;

import playback.PlaybackController;
import playback.PlaybackStats;

import app.bundle.Result;

import app.camera.session2.Lifecycle;
import app.camera.session2.SessionResult;
import app.camera.session2.Listener;

import attribution.AttributionTracker;
import attribution.OnDeviceSender;

import camera.compat.AvailabilityCallbacks;
import camera.compat.SessionCallbacks;

import camera.controller.Packet;
import camera.controller.StreamController;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraCaptureSession;
import android.os.ResultReceiver;

import crashguard.CrashGuard;

import lists.EmptyLists;

import camera.core.Session;
import camera.core.Logger2;

import j$.util.Objects;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import player.events.PlayerEvent;

import sessions.SessionConfig;

import snapshot.ItemHolder;

import repo.PostRepo;

/** Runs one of several actions on two captured objects; {@code type} selects the action. */
public final class DispatchRunnable implements Runnable {
    /**
     * Picks the case in run; 0 to 10 are explicit and any other value runs the preferences ping.
     */
    public final int type;
    /**
     * First captured object; in most cases the object the action is applied to.
     */
    public final Object handle;
    /**
     * Second captured object, usually the argument or new value handed to the action.
     */
    public final Object receiver;

    public DispatchRunnable(int i, Object obj, Object obj2) {
        this.type = i;
        this.handle = obj;
        this.receiver = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.receiver;
        final Object obj2 = this.handle;
        switch (this.type) {
            case 0:
                final Session session = (Session) obj;
                Set set = new HashSet<>();
                final ItemHolder itemHolder = (ItemHolder) obj2;
                // A null holder leaves the set empty; getClass on session.helper throws
                // NullPointerException when helper is null.
                if (itemHolder != null) {
                    set.addAll(itemHolder.list);
                }
                session.helper.getClass();
                return;
            case 1:
                final Recorder recorder = (Recorder) obj2;
                final VideoSource.State videoSourceState = recorder.videoSourceState;
                final VideoSource.State state = (VideoSource.State) obj;
                // The old state is kept in a local before the field is overwritten, so the
                // overwrite always happens and the comparison below still sees the previous value.
                recorder.videoSourceState = state;
                if (videoSourceState != state) {
                    Logger2.log("Recorder", "Video source has transitioned to state: " + ((Object) state));
                    VideoSource.State state2 = VideoSource.State.INACTIVE;
                    if (state == state2) {
                        // Becoming INACTIVE with no stop requested cancels any pending stop
                        // watchdog without interrupting it, then cleans up. When a stop was
                        // requested, it only flags stopPending and sends event code 4 to an active
                        // recording that hasn't finished.
                        if (recorder.stopRequest == null) {
                            final Recorder.Pending internalStalledState = recorder.pendingStop;
                            if (internalStalledState != null) {
                                // The cancelled flag prevents a second cancel. The future is
                                // nulled after cancelling so it is not kept.
                                if (!internalStalledState.cancelled) {
                                    internalStalledState.cancelled = true;
                                    final Future watchdog = internalStalledState.future;
                                    if (watchdog != null) {
                                        watchdog.cancel(false);
                                        internalStalledState.future = null;
                                    }
                                }
                                // Cleared whether or not it had already been cancelled.
                                recorder.pendingStop = null;
                            }
                            recorder.cleanUp(false);
                        } else {
                            recorder.stopPending = true;
                            final Recorder.ActiveRecording pendingRecording = recorder.activeRecording;
                            if (pendingRecording != null && !pendingRecording.isFinished()) {
                                recorder.sendEvent(recorder.activeRecording, 4, null);
                            }
                        }
                    } else if (state == VideoSource.State.ACTIVE_NON_STREAMING) {
                        // The data source is closed only when cancel succeeds; a stream future
                        // that had already completed or been cancelled leaves the source open.
                        final Future future = recorder.streamFuture;
                        if (future != null && future.cancel(false)) {
                            final DataSourceFactory dataSource2 = recorder.dataSource;
                            if (dataSource2 != null) {
                                Recorder.closeSource(dataSource2);
                            }
                        }
                    }
                } else {
                    // Reporting the same state again changes nothing beyond this log line.
                    Logger2.log("Recorder", "Video source transitions to the same state: " + ((Object) state));
                }
                return;
            case 2:
                final Encoder encoder = (Encoder) obj2;
                final PostRepo.Handle handle2 = (PostRepo.Handle) obj;
                // Identity check: the encoder is released only when the handle is its current
                // surface, so a callback for an older surface does nothing.
                if (handle2 == encoder.surface) {
                    encoder.release();
                }
                return;
            case 3:
                final PlaybackController playbackController = (PlaybackController) obj2;
                playbackController.getClass();
                // Wraps the interrupt as a failure result with a fixed time argument and submits
                // it to the controller's sink.
                final Result result = Result.failure(-9223372036854775807L, (InterruptedException) obj);
                playbackController.sink.submit(result);
                return;
            case 4:
                final PlaybackStats playbackStats = (PlaybackStats) obj2;
                playbackStats.getClass();
                final IntPair pair = (IntPair) obj;
                // Records the pair's two ints into the stats counters.
                playbackStats.counters.record(pair.first, pair.second);
                return;
            case 5:
                final Lifecycle lifecycle = (Lifecycle) obj2;
                // A lifecycle destroyed before this runnable ran gets no observer callback.
                if (!lifecycle.destroyed) {
                    ((Listener.Observer) obj).onLifecycleChanged(lifecycle);
                }
                return;
            case 6:
                SessionResult sessionResult;
                final Future future2 = (ListenableFuture) obj2;
                // get() blocks until the future finishes, and a null result goes to Checks.require
                // with a message. Cancellation maps to SessionResult(1), while interruption or an
                // execution failure maps to SessionResult(-1), each after a warning. Whatever the
                // outcome, the receiver then gets the result's code and extras.
                try {
                    sessionResult = (SessionResult) future2.get();
                    Checks.require(sessionResult, "SessionResult must not be null");
                } catch (final CancellationException e) {
                    Diagnostics.warn("MediaSessionLegacyStub", "Custom command cancelled", e);
                    sessionResult = new SessionResult(1);
                } catch (final InterruptedException | ExecutionException e) {
                    Diagnostics.warn("MediaSessionLegacyStub", "Custom command failed", e);
                    sessionResult = new SessionResult(-1);
                }
                ((ResultReceiver) obj).send(sessionResult.resultCode, sessionResult.extras);
                return;
            case 7:
                final StreamController streamController = (StreamController) obj2;
                // Throws NullPointerException if no output is set, before any send.
                Objects.requireNonNull(streamController.output);
                streamController.output.send((Packet) obj);
                return;
            // Forwards the capture session to the wrapped callback's onActive.
            case 8:
                ((SessionCallbacks.CameraDeviceHolder) obj2).callback.onActive((CameraCaptureSession) obj);
                return;
            // Forwards the camera id string to the wrapped availability callback.
            case 9:
                ((AvailabilityCallbacks.Holder) obj2).callback.onCameraAvailable((String) obj);
                return;
            case 10:
                // Routes the player event through the player that encloses the config's binding;
                // the getClass calls throw NullPointerException on a null config or player.
                final SessionConfig sessionConfig = (SessionConfig) obj2;
                sessionConfig.getClass();
                final String tag = Constants.TAG;
                final androidx.media3.exoplayer.c_2 androidExoPlayer = sessionConfig.binding.this$0;
                androidExoPlayer.getClass();
                androidExoPlayer.t.k((PlayerEvent) obj);
                return;
            default:
                Context context = (Context) obj2;
                String str = (String) obj;
                // Skipped entirely when the guard has disabled the tracker class. Any throwable
                // inside goes to CrashGuard for that class instead of propagating.
                if (!CrashGuard.isDisabled(AttributionTracker.class)) {
                    try {
                        SharedPreferences sharedPreferences = context.getSharedPreferences("com.facebook.sdk.attributionTracking", 0);
                        // Key is the identifier with a fixed suffix, e.g. app1 gives
                        // app1pingForOnDevice.
                        String key = str.concat("pingForOnDevice");
                        // A missing key reads as 0, meaning no ping recorded yet; once a timestamp
                        // is stored, later runs for the same identifier skip the send.
                        if (sharedPreferences.getLong(key, 0L) == 0L) {
                            OnDeviceSender onDeviceSender = OnDeviceSender.INSTANCE;
                            if (!CrashGuard.isDisabled(OnDeviceSender.class)) {
                                try {
                                    OnDeviceSender.INSTANCE.send(1, str, EmptyLists.INSTANCE);
                                } catch (Throwable th) {
                                    CrashGuard.handle(th, OnDeviceSender.class);
                                }
                            }
                            // The timestamp is written even when the send threw or the sender
                            // class is disabled, since those cases are caught or skipped above;
                            // apply writes asynchronously.
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            edit.putLong(key, System.currentTimeMillis());
                            edit.apply();
                        }
                    } catch (Throwable th2) {
                        CrashGuard.handle(th2, AttributionTracker.class);
                    }
                }
                return;
        }
    }
}
