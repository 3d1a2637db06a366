/*
 * Runs one of fifteen numbered deferred actions, or a default one, chosen by the integer kind.
 * Each action casts the stored target and payload to the types its kind expects and acts on them.
 * The constructors only record the values and all work happens in run, so one object can be posted
 * to a handler or executor and run later on another thread. The actions include deleting a
 * messaging token, completing a player's controller once its future resolves, applying a state
 * transform, releasing session controllers, cleaning up surfaces, requeueing events with a retry
 * cap, and forwarding camera, load and counter events.
 */
package app.messaging;

import app.camera.CameraManagerWrapper;
import app.camera.session2.CommandRunner;
import app.camera.session2.ControllerFuture;
import app.camera.session2.SessionController;
import app.camera.session2.SessionHandle;
import app.camera.session2.SessionImpl;
import app.camera.session2.SessionRegistry;
import app.camera.session2.SessionService;
import app.camera.session2.SessionStub;
import app.checks.Intrinsics;
import app.collections.CollectionUtils;
import app.components.DeferredSet;
import app.concurrent.CompletableValue;
import app.coroutine.CoroutineHost;
import app.core.DrawingHelper;
import app.engine.StateRelay;
import app.events.EventBuffer;
import app.futures.FutureUtils;
import app.futures.ListenableResult;
import app.identity.TokenSource;
import app.inject.ValueProvider;
import app.input.InputWatcher;
import app.logging.Logger2;
import app.media.ToStringAppender;
import app.playback.PlaybackCounters;
import app.playback.StateTransform;
import app.mantra.MusicBasePlayer;
import app.mantra.PlayerEventListener;
import app.mantra.SetupControllerCoroutine;
import app.preview.PreviewRequest;
import app.render.RendererHost;
import app.safety.CrashGuard;
import app.source.LoadEvent;
import app.surface.ManagedSurface;
import app.surface.SurfaceConfig;
import app.surface.SurfaceReleaser;
import app.tasks.Callback;
import app.timing.TimedState;
import app.util.Counter;
import app.util.DeviceInfo;
import app.util.HandlerWrapper;
import app.util.MediaLog;
import app.video.EventRelay;

import android.view.View;
import android.widget.EditText;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run; kinds above 14 fall through to the default surface-termination
     * branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Arguments are stored unchecked. Their types are only checked by the casts in run, so a kind
     * that does not match its arguments fails with ClassCastException when the task executes, not
     * when it is built.
     */
    public TaskRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The null test and the add share the set's monitor, so a provider is either evaluated into
     * values or queued unevaluated in pendingProviders, never lost between the two states.
     */
    private final void addProvider() {
        DeferredSet deferredSet = (DeferredSet) this.target;
        ValueProvider provider = (ValueProvider) this.payload;
        synchronized (deferredSet) {
            if (deferredSet.values == null) {
                deferredSet.pendingProviders.add(provider);
            } else {
                deferredSet.values.add(provider.get());
            }
        }
    }

    /**
     * The getClass call on the relay throws NullPointerException before any counters are read if
     * the relay is null.
     */
    private final void forwardCounters() {
        EventRelay eventRelay = (EventRelay) this.target;
        PlaybackCounters counters = (PlaybackCounters) this.payload;
        eventRelay.getClass();
        // acquires and releases the counters' monitor before they are passed on
        synchronized (counters) {}
        androidx.media3.exoplayer.c_2.b_2 listener = eventRelay.target;
        String deviceDescription = DeviceInfo.DESCRIPTION;
        listener.this$0.t.b(counters);
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Callback callback = (Callback) this.payload;
                com.google.firebase.messaging.a_2 store = FirebaseMessaging.l;
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                // Any exception from the sender-id lookup or the token deletion goes to the
                // callback rather than escaping run; on success the callback receives a null
                // result.
                try {
                    TokenSource tokenSource = firebaseMessaging.b;
                    SenderIds.defaultSenderId(firebaseMessaging.a);
                    tokenSource.deleteToken();
                    callback.succeed(null);
                    return;
                } catch (Exception e) {
                    callback.fail(e);
                    return;
                }
            case 1:
                ListenableResult controllerFuture = (ControllerFuture) this.target;
                MusicBasePlayer musicBasePlayer = (MusicBasePlayer) this.payload;
                // get blocks until the controller future completes. A failed or interrupted get
                // completes playerProvider exceptionally, so whoever waits on it receives that
                // error.
                try {
                    SessionController controller = (SessionController) controllerFuture.get();
                    CompletableValue playerProvider = musicBasePlayer.playerProvider;
                    Intrinsics.checkNotNull(controller);
                    // The listener and the setup coroutine are attached only after the provider
                    // holds the controller, so getCompleted returns that same controller.
                    playerProvider.complete(controller);
                    controller.addListener(new PlayerEventListener(musicBasePlayer, controller));
                    SessionController completedController = (SessionController) musicBasePlayer.playerProvider.getCompleted();
                    CoroutineHost.launch(musicBasePlayer.scope, null, new SetupControllerCoroutine(musicBasePlayer, completedController, null), 3);
                    return;
                } catch (Exception e2) {
                    musicBasePlayer.playerProvider.completeExceptionally(e2);
                    return;
                }
            case 2:
                // The transform's output replaces the counter's value, then a kind-8 dispatcher
                // carrying the new value is posted to the counter's handler. If the handler's
                // looper thread is no longer alive the post is skipped, so the value still changes
                // but nothing is posted.
                Counter counter = (Counter) this.target;
                Object obj = counter.value;
                Object updated = ((StateTransform) this.payload).update(obj);
                counter.value = updated;
                TaskDispatcher taskDispatcher = new TaskDispatcher(8, counter, updated);
                HandlerWrapper handler = counter.handler;
                if (handler.getLooper().getThread().isAlive()) {
                    handler.post(taskDispatcher);
                    return;
                }
                return;
            case 3:
                addProvider();
                return;
            case 4:
                StateRelay stateRelay = (StateRelay) this.target;
                stateRelay.getClass();
                TimedState timedState = (TimedState) this.payload;
                // A state that already carries a timestamp is dispatched unchanged; otherwise a
                // copy stamped with the fixed value -9223372036854775807 is dispatched, so exactly
                // one dispatch happens either way.
                if (ToStringAppender.hasTimestamp(timedState)) {
                    stateRelay.listener.dispatch(timedState);
                    return;
                }
                timedState = TimedState.withTimestamp(-9223372036854775807L, timedState);
                stateRelay.listener.dispatch(timedState);
                return;
            case 5:
                if (((SessionStub) this.target).connectedControllers.isCommandAvailable((SessionHandle.ControllerInfo) this.payload, 50002)) {
                    throw null;
                }
                return;
            case 6:
                ((SessionImpl) this.target).stub.dispatch((SessionHandle.ControllerInfo) this.payload, Integer.MIN_VALUE, 1, CommandRunner.wrap(new DrawingHelper(7)));
                return;
            case 7:
                int stateVersion = SessionService.STATE_VERSION;
                HashMap futures = ((SessionService) this.target).getState().futures;
                SessionHandle sessionHandle = (SessionHandle) this.payload;
                // The entry is removed before anything else, so a second run for the same handle
                // finds nothing and only clears pendingController.
                SessionRegistry.Entry entry = (SessionRegistry.Entry) futures.remove(sessionHandle);
                if (entry != null) {
                    ListenableResult pendingFuture = entry.future;
                    // cancel(false) returns false when the future has already finished. In that
                    // case the controller it produced is fetched and released, and a failed future
                    // is only logged because it produced nothing to release.
                    if (!pendingFuture.cancel(false)) {
                        SessionController releasedController;
                        try {
                            releasedController = (SessionController) FutureUtils.getDone(pendingFuture);
                        } catch (CancellationException | ExecutionException e3) {
                            MediaLog.warn("MediaController", "MediaController future failed (so we couldn't release it)", e3);
                            sessionHandle.session.pendingController = null;
                            return;
                        }
                        releasedController.release();
                    }
                }
                // pendingController is cleared on every path that returns normally, including the
                // logged-failure path above.
                sessionHandle.session.pendingController = null;
                return;
            case 8:
                View view = (View) this.target;
                InputWatcher inputWatcher = (InputWatcher) this.payload;
                // While the crash guard has InputWatcher disabled the action is skipped. Otherwise
                // any Throwable, including an Error, goes to the guard instead of escaping run,
                // and only EditText views reach onInput.
                if (CrashGuard.isDisabled(InputWatcher.class)) {
                    return;
                }
                try {
                    Intrinsics.checkNotNullParameter(inputWatcher, "this$0");
                    if (view instanceof EditText) {
                        inputWatcher.onInput(view);
                    }
                    return;
                } catch (Throwable th) {
                    CrashGuard.handle(th, InputWatcher.class);
                    return;
                }
            case 9:
                SurfaceConfig surfaceConfig = (SurfaceConfig) this.payload;
                ((SurfaceConfig.ErrorListener) this.target).onError(surfaceConfig);
                return;
            case 10:
                // The request's surface is released first. The managed surface payload may be null
                // and is closed only when it is present.
                SurfaceReleaser.release(((PreviewRequest) this.target).surface);
                ManagedSurface managedSurface = (ManagedSurface) this.payload;
                if (managedSurface != null) {
                    managedSurface.close();
                    return;
                }
                return;
            case 11:
                List list = (List) this.payload;
                Intrinsics.checkNotNullParameter(list, "$processedEvents");
                HashSet hashSet = EventBuffer.excludedCodes;
                Integer num = (Integer) this.target;
                // Events are requeued only for a code that is in trackedCodes and not in
                // excludedCodes. While retryCount is 0 to 4 the events go back to the front of the
                // pending list and the count rises by one. On the next qualifying run, with the
                // count at 5, the whole pending list is cleared and the count resets to 0, so five
                // requeues happen before a clear.
                if (!CollectionUtils.contains(hashSet, num) && CollectionUtils.contains(EventBuffer.trackedCodes, num)) {
                    int i = EventBuffer.retryCount;
                    if (i >= 5) {
                        EventBuffer.pendingEvents().clear();
                        EventBuffer.retryCount = 0;
                        return;
                    } else {
                        EventBuffer.pendingEvents().addAll(0, list);
                        EventBuffer.retryCount = i + 1;
                        return;
                    }
                }
                return;
            case 12:
                ((CameraManagerWrapper.AvailabilityCallbackWrapper) this.target).callback.onCameraUnavailable((String) this.payload);
                return;
            case 13:
                ((RendererHost) this.target).handle((LoadEvent) this.payload);
                return;
            case 14:
                forwardCounters();
                return;
            default:
                // Blocks until the surface's termination future completes, then logs the used
                // count after decrementing it by one.
                ManagedSurface terminatedSurface = (ManagedSurface) this.target;
                String str = (String) this.payload;
                terminatedSurface.getClass();
                try {
                    terminatedSurface.terminationFuture.get();
                    terminatedSurface.logCounts("Surface terminated", ManagedSurface.usedCount.decrementAndGet(), ManagedSurface.totalCount.get());
                    return;
                } catch (Exception e4) {
                    Logger2.error("DeferrableSurface", "Unexpected surface termination for " + terminatedSurface + "\nStack Trace:\n" + str);
                    synchronized (terminatedSurface.lock) {
                        throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", terminatedSurface, Boolean.valueOf(terminatedSurface.closed), Integer.valueOf(terminatedSurface.useCount)), e4);
                    }
                }
        }
    }

    /**
     * The kind is fixed at 5, so run takes the command-availability branch for this controller.
     */
    public TaskRunnable(SessionStub sessionStub, SessionHandle.ControllerInfo controllerInfo, String str) {
        this.kind = 5;
        this.target = sessionStub;
        this.payload = controllerInfo;
    }
}
