/*
 * Wraps twenty-four deferred actions in one Runnable. The constructor fixes a kind code, a target
 * and an argument, and run() switches on kind, casts both to the types that branch needs and
 * carries it out. Kinds 0 to 22 have explicit cases, and kind 20 delegates to runGuarded(). Every
 * other value lands in the default, which delivers an image result item to an output node's
 * target. The branches range from deleting a stored messaging token and classifying the active
 * network to detaching camera use cases and swapping a rendering surface. A kind paired with
 * objects of the wrong types fails with ClassCastException inside run().
 */
package app.messaging;

import camera.ConfigState;

import collect.Optional;

import service.ServiceHolder;

import app.camera.session2.DataSink;
import app.camera.session2.MessagingStore;

import camera2.ImageCaptureFlags;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.media.AudioManager;
import android.media.metrics.TrackChangeEvent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Surface;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Map;

import app.media.Command;
import app.media.Dispatcher;
import app.bundle.MediaMetadata;
import app.feature.ParcelWriter;
import cameracore.EventRegistry;
import cameracore.UseCaseSet;

public final class TaskDispatcher implements Runnable {
    /**
     * Chooses the run() branch: 0 to 22 are explicit, and any other value, negatives included,
     * runs the default image-delivery branch.
     */
    public final int kind;
    /**
     * Cast to the type its kind requires. In kinds 1 and 19 it only supplies values that end up
     * written into the object held in arg.
     */
    public final Object target;
    public final Object arg;

    public TaskDispatcher(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    // Runs the action while holding the monitor's lock.
    private final void runGuarded() {
        locking.GuardedTask task = (locking.GuardedTask) target;
        // The signal fires before the lock is taken, so firing it never waits on the monitor.
        task.signal.fire();
        locking.Monitor monitor = task.monitor;
        app.media.ActionTask action = (app.media.ActionTask) arg;
        synchronized (monitor.lock) {
            // prepare() and the action share one synchronized block, so no other code holding
            // monitor.lock can run between them.
            monitor.prepare();
            action.run();
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                FirebaseMessaging messaging = (FirebaseMessaging) target;
                tasks.Callback callback = (tasks.Callback) arg;
                com.google.firebase.messaging.a_2 store = FirebaseMessaging.l;
                try {
                    WallpaperScreenState rpc = messaging.d;
                    rpc.getClass();
                    Bundle extras = new Bundle();
                    extras.putString("delete", "1");
                    // The remote request carries delete=1 for scope "*" and is awaited before
                    // anything local changes. If it throws, the stored entry stays and the
                    // callback receives the error.
                    tasks.TaskAwaiter.await(rpc.unwrap(rpc.request(SenderIds.of(rpc.app), "*", extras)));
                    com.google.firebase.messaging.a_2 tokenStore = FirebaseMessaging.c(messaging.c);
                    String subtype = messaging.d();
                    String senderId = SenderIds.of(messaging.a);
                    // The key built from subtype and sender ID is removed while holding the
                    // store's monitor. commit() writes synchronously, so the removal is persisted
                    // before the callback is completed.
                    synchronized (tokenStore) {
                        String key = com.google.firebase.messaging.a_2.a(subtype, senderId);
                        SharedPreferences.Editor editor = tokenStore.a.edit();
                        editor.remove(key);
                        editor.commit();
                    }
                    // Success is reported with a null result. Any exception from the request, the
                    // wait, the subtype lookup or the store goes to setError.
                    callback.setResult(null);
                } catch (Exception e) {
                    callback.setError(e);
                }
                return;
            }
            case 1: {
                // The measurement's value overwrites lastValue on the config state's val$b
                // unconditionally, with no comparison against the old value.
                double value = ((values.Measurement) target).value;
                ((ConfigState) arg).val$b.lastValue = value;
                return;
            }
            case 2: {
                Runnable runnable = (Runnable) arg;
                scheduling.Scheduler.Token token = (scheduling.Scheduler.Token) target;
                token.getClass();
                // release() sits in finally, so the token is given back even when the runnable
                // throws. That exception still propagates out of run().
                try {
                    runnable.run();
                } finally {
                    token.release();
                }
                return;
            }
            case 3: {
                app.media.DataSourceFactory.Loader loader = (app.media.DataSourceFactory.Loader) arg;
                loader.getClass();
                // The loader itself is not run here. It is wrapped in QueuedTask kind 3 and handed
                // to the executor in target, which decides when it runs.
                QueuedTask queuedTask = new QueuedTask(3, loader);
                ((exec.Executor2) target).execute(queuedTask);
                return;
            }
            case 4: {
                // Only the entry's key is used, as the observer. The entry's value is ignored, and
                // the snapshot in arg is the event.
                EventRegistry.Observer observer = (EventRegistry.Observer) ((Map.Entry) target).getKey();
                snapshots.StateHolder.Snapshot snapshot = (snapshots.StateHolder.Snapshot) arg;
                observer.onEvent(snapshot);
                return;
            }
            case 5: {
                Command command = (Command) arg;
                Dispatcher dispatcher = (Dispatcher) target;
                dispatcher.dispatch(command);
                return;
            }
            case 6: {
                // The static audio manager field is assigned before refresh() is called, so
                // anything refresh() reads from it already holds this context's audio service.
                audio.AudioManagerHolder.audioManager = (AudioManager) ((Context) target).getSystemService("audio");
                ((mediautil.PlayerHolder) arg).refresh();
                return;
            }
            case 7: {
                ServiceHolder holder = (ServiceHolder) target;
                cameraapi.CameraEvent event = (cameraapi.CameraEvent) arg;
                holder.outer.dispatcher.dispatch(event);
                return;
            }
            case 8: {
                mediautil.CountdownTask countdown = (mediautil.CountdownTask) target;
                // Pre-decrements and completes with arg only when the count hits exactly 0. For
                // example, remaining 2 needs two runs, while a count already at 0 drops to -1 and
                // never completes.
                if (--countdown.remaining == 0) {
                    countdown.complete(arg);
                }
                return;
            }
            case 9: {
                // The monitor is reached through the receiver's outer reference, and the context
                // comes from arg to look up system services.
                mediautil.NetworkMonitor monitor = ((mediautil.NetworkMonitor.Receiver) target).outer;
                monitor.getClass();
                Context context = (Context) arg;
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                // Maps the active network to a network type code; 0 when it cannot be determined.
                int ordinal = 4;
                // Each check below assigns ordinal and leaves this labeled block early. Only the
                // cellular subtypes listed as plain breaks keep the initial 4.
                resolve: {
                    if (connectivityManager == null) {
                        // Without a connectivity service the type is 0.
                        ordinal = 0;
                        break resolve;
                    }
                    NetworkInfo networkInfo;
                    try {
                        networkInfo = connectivityManager.getActiveNetworkInfo();
                    } catch (SecurityException unused) {
                        // A SecurityException while reading the active network also yields 0
                        // instead of failing the task.
                        ordinal = 0;
                        break resolve;
                    }
                    // No active network, or one that is not connected, yields 1.
                    if (networkInfo == null || !networkInfo.isConnected()) {
                        ordinal = 1;
                        break resolve;
                    }
                    // Type 1 yields 2. Types 0, 4 and 5 go on to the subtype switch, while 6
                    // yields 5, 9 yields 7 and any other type yields 8.
                    int type = networkInfo.getType();
                    if (type == 1) {
                        ordinal = 2;
                        break resolve;
                    }
                    if (type != 0 && type != 4 && type != 5) {
                        if (type == 6) {
                            ordinal = 5;
                        } else if (type == 9) {
                            ordinal = 7;
                        } else {
                            ordinal = 8;
                        }
                        break resolve;
                    }
                    // Subtypes 1 and 2 give 3. Subtypes 3 to 12, 14, 15 and 17 keep 4. Subtype 13
                    // gives 5 and 18 gives 2. Subtype 20 gives 9 on API 29 and above and 0 below
                    // it. Anything else, including 16 and 19, gives 6.
                    switch (networkInfo.getSubtype()) {
                        case 1:
                        case 2:
                            ordinal = 3;
                            break;
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 14:
                        case 15:
                        case 17:
                            break;
                        case 13:
                            ordinal = 5;
                            break;
                        case 18:
                            ordinal = 2;
                            break;
                        case 20:
                            if (Build.VERSION.SDK_INT >= 29) {
                                ordinal = 9;
                            } else {
                                ordinal = 0;
                            }
                            break;
                        default:
                            ordinal = 6;
                    }
                }
                // On API 31 and above, a result of 5 is not reported here: a telephony callback is
                // registered and at once unregistered. For example, subtype 13 or type 6 on API 33
                // takes this path, while on API 30 the value 5 is reported directly.
                if (Build.VERSION.SDK_INT >= 31 && ordinal == 5) {
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                        mediautil.NetworkTypeCallback typeCallback = new mediautil.NetworkTypeCallback(monitor);
                        telephonyManager.registerTelephonyCallback(monitor.executor, typeCallback);
                        telephonyManager.unregisterTelephonyCallback(typeCallback);
                    } catch (RuntimeException e) {
                        // Any RuntimeException from the telephony step, including one from a
                        // missing telephony service, falls back to reporting 5.
                        monitor.updateNetworkType(5);
                    }
                } else {
                    monitor.updateNetworkType(ordinal);
                }
                return;
            }
            case 10: {
                threads.ThreadPolicyTask task = (threads.ThreadPolicyTask) target;
                // Priority applies to the current thread and is set before the runnable runs, so
                // the runnable executes under it.
                android.os.Process.setThreadPriority(task.priority);
                StrictMode.ThreadPolicy policy = task.policy;
                // A null policy leaves the thread's existing StrictMode policy in place rather
                // than clearing it.
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }
                ((Runnable) arg).run();
                return;
            }
            case 11: {
                playback.PlaybackController controller = (playback.PlaybackController) target;
                controller.getClass();
                app.bundle.TrackFormat format = ((playback.PlaybackController.PlaybackState) arg).format;
                // Only the value field of the state's format reaches the listener. The rest of the
                // playback state is not passed on.
                controller.listener.onTrackValue(format.value);
                return;
            }
            case 12: {
                MessagingStore store = (MessagingStore) target;
                DataSink sink = (DataSink) arg;
                // The subscription is created and recorded before the metadata callback fires, so
                // the store already holds it when the listener is notified.
                sessions.Subscription subscription = store.subscribe(sink);
                store.subscriptions.add(subscription);
                // The sink's own metadata is used only when its available commands contain 17.
                // Otherwise the listener receives MediaMetadata.EMPTY.
                MediaMetadata metadata = sink.availableCommands().contains(17) ? sink.metadata() : MediaMetadata.EMPTY;
                store.listener.onMetadataChanged(metadata);
                return;
            }
            case 13: {
                camera2.CameraImpl cameraImpl = (camera2.CameraImpl) target;
                ArrayList useCaseInfos = (ArrayList) arg;
                cameraImpl.getClass();
                ArrayList detached = new ArrayList<>();
                boolean hasAttribute = false;
                // Only ids that are currently attached are removed and collected. Repeating a
                // detach, or passing only unknown ids, leaves detached empty and makes the rest of
                // this branch a no-op.
                for (camera2.CameraImpl.UseCaseInfo info : (ArrayList<camera2.CameraImpl.UseCaseInfo>) useCaseInfos) {
                    if (cameraImpl.useCases.isAttached(info.id())) {
                        UseCaseSet useCases = cameraImpl.useCases;
                        String id = info.id();
                        useCases.entries.remove(id);
                        detached.add(info.id());
                        // Remembers whether any removed use case has type Attribute. Only then is
                        // the metering state's listener cleared.
                        if (info.type() == cameraapi.Attribute.class) {
                            hasAttribute = true;
                        }
                    }
                }
                if (!detached.isEmpty()) {
                    cameraImpl.debugLog("Use cases [" + TextUtils.join(", ", detached) + "] now DETACHED for camera", null);
                    if (hasAttribute) {
                        cameraImpl.settings.meteringState.listener = null;
                    }
                    cameraImpl.updateCaptureSession();
                    // With no active use cases left, the capture flags are switched off and the
                    // settings deactivated. Otherwise the use-case config and the active config
                    // are recomputed.
                    if (cameraImpl.useCases.activeUseCases().isEmpty()) {
                        camera2.CameraSettings settings = cameraImpl.settings;
                        ImageCaptureFlags flags = settings.captureFlags;
                        boolean wasEnabled = flags.enabled;
                        flags.enabled = false;
                        settings.setActive(false);
                    } else {
                        cameraImpl.applyUseCaseConfig();
                        cameraImpl.updateActiveConfig();
                    }
                    // Once nothing remains attached, settings and session are reset, a fresh
                    // session config is built, and the camera is closed in a way chosen by its
                    // current state.
                    if (cameraImpl.useCases.attachedUseCases().isEmpty()) {
                        cameraImpl.settings.reset();
                        cameraImpl.resetSession();
                        cameraImpl.settings.setLocked(false);
                        cameraImpl.sessionConfig = cameraImpl.createSessionConfig();
                        cameraImpl.debugLog("Closing camera.", null);
                        int stateOrdinal = cameraImpl.state.ordinal();
                        camera2.CameraImpl.State closing = camera2.CameraImpl.State.CLOSING;
                        // For ordinals 3 and 4, no device may be held, and the camera returns to
                        // INITIALIZED. For 6 to 8 it moves to CLOSING. For 9 and 10 it moves to
                        // CLOSING and closes at once. Any other state only logs that close was
                        // ignored.
                        switch (stateOrdinal) {
                            case 3:
                            case 4:
                                ParcelWriter.checkState(null, cameraImpl.cameraDevice == null);
                                cameraImpl.setState(camera2.CameraImpl.State.INITIALIZED);
                                break;
                            case 6:
                            case 7:
                            case 8: {
                                boolean finishNow;
                                // finishNow is computed before reopenScheduler.cancel(). It is
                                // true when a retry policy is active, or when a reopen task is
                                // pending and not yet cancelled.
                                if (!cameraImpl.retryPolicy.isActive()) {
                                    camera2.CameraImpl.ReopenScheduler.ScheduledTask pending = cameraImpl.reopenScheduler.pending;
                                    finishNow = pending != null && !pending.cancelled.get();
                                } else {
                                    finishNow = true;
                                }
                                cameraImpl.reopenScheduler.cancel();
                                cameraImpl.setState(closing);
                                if (finishNow) {
                                    // An immediate finish requires pendingCloseTasks to be empty,
                                    // which checkState asserts before finishClose().
                                    ParcelWriter.checkState(null, cameraImpl.pendingCloseTasks.isEmpty());
                                    cameraImpl.finishClose();
                                }
                                break;
                            }
                            case 9:
                            case 10:
                                cameraImpl.setState(closing);
                                cameraImpl.closeNow();
                                break;
                            default:
                                cameraImpl.debugLog("close() ignored due to being in state: " + cameraImpl.state, null);
                                break;
                        }
                    } else {
                        // With use cases still attached, the attached config is refreshed and the
                        // session reset. A new session is opened only if the camera is already
                        // OPENED.
                        cameraImpl.updateAttachedConfig();
                        cameraImpl.resetSession();
                        if (cameraImpl.state == camera2.CameraImpl.State.OPENED) {
                            cameraImpl.openSession();
                        }
                    }
                }
                return;
            }
            case 14: {
                metrics.AnalyticsHolder holder = (metrics.AnalyticsHolder) target;
                TrackChangeEvent event = (TrackChangeEvent) arg;
                holder.playbackSession.reportTrackChangeEvent(event);
                return;
            }
            case 15: {
                androidx.media3.transformer.C_2 exportTask = (androidx.media3.transformer.C_2) target;
                exportTask.getClass();
                // The built items are added to the result builder. Label and detail overwrite
                // fields g and n only when non-null, so earlier values survive a null.
                collect.ImmutableArray items = ((collect.ImmutableSeq.Builder) arg).build();
                androidx.media3.transformer.c_2 result = exportTask.d;
                String label = result.b;
                String detail = result.c;
                androidx.media3.transformer.B_2 transformer = exportTask.e.this$0;
                transformer.s.a.e(items);
                androidx.media3.transformer.t_2.a_2 resultBuilder = transformer.s;
                if (label != null) {
                    resultBuilder.g = label;
                }
                if (detail != null) {
                    resultBuilder.n = detail;
                }
                transformer.u = null;
                // Branches on transformer.z. Stage 1 continues at the composition rebuild below.
                // Stage 6 sets p to 1 before calling B_2.a, and any stage other than 1, 2, 3, 5
                // and 6 calls B_2.a directly.
                int stage = transformer.z;
                if (stage != 1) {
                    if (stage == 2) {
                        transformer.v = null;
                        transformer.z = 3;
                        long timeout = androidx.media3.transformer.x_2.t;
                        throw null;
                    }
                    if (stage == 3) {
                        transformer.z = 4;
                        throw null;
                    }
                    if (stage != 5) {
                        if (stage == 6) {
                            resultBuilder.p = 1;
                            androidx.media3.transformer.B_2.a(transformer);
                        } else {
                            androidx.media3.transformer.B_2.a(transformer);
                        }
                        return;
                    }
                    transformer.z = 6;
                    androidx.media3.transformer.e_2 composition = transformer.w;
                    composition.getClass();
                    androidx.media3.transformer.l_2 firstItem = (androidx.media3.transformer.l_2) composition.a.get(0).a.get(0);
                    throw null;
                }
                // Stage 1 moves z to 2 and rebuilds the composition: every sequence is recreated
                // with the same items in order, through a builder seeded with trackTypes.
                transformer.z = 2;
                androidx.media3.transformer.e_2 composition = transformer.w;
                composition.getClass();
                Integer trackType = 2;
                int sizeHint = collect.SizeHints.defaultSize;
                Optional trackTypes = new Optional<>(trackType);
                androidx.media3.transformer.e_2.a_2 compositionBuilder = composition.a();
                ArrayList sequences = new ArrayList<>();
                int index = 0;
                while (true) {
                    collect.ImmutableSeq<androidx.media3.transformer.m_2> allSequences = composition.a;
                    if (index >= allSequences.size()) {
                        break;
                    }
                    collect.ImmutableArray sequenceItems = allSequences.get(index).a;
                    ArrayList editedItems = new ArrayList<>();
                    for (int itemIndex = 0; itemIndex < sequenceItems.length; itemIndex++) {
                        androidx.media3.transformer.l_2 item = (androidx.media3.transformer.l_2) sequenceItems.get(itemIndex);
                        androidx.media3.transformer.l_2.a_2 itemBuilder = item.a();
                        // Only the first item of each sequence gets a new clipping, and the later
                        // items are copied unchanged through their own builders.
                        if (itemIndex == 0) {
                            app.bundle.MediaEntry entry = item.a;
                            app.bundle.MediaEntry.Clipping.Builder clippingBuilder = entry.clipping.buildUpon();
                            long start = entry.clipping.start;
                            long adjustedStart = mediautil.MediaUtil.usToMs(mediautil.MediaUtil.msToUs(0L) + start);
                            // A negative adjusted start is rejected before it is stored in the
                            // clipping builder.
                            mediautil.Checks.checkArgument(adjustedStart >= 0L);
                            clippingBuilder.start = adjustedStart;
                            app.bundle.MediaEntry.Clipping clipping = new app.bundle.MediaEntry.Clipping(clippingBuilder);
                            app.bundle.MediaEntry.Builder entryBuilder = entry.buildUpon();
                            entryBuilder.clippingBuilder = clipping.buildUpon();
                            itemBuilder.a = entryBuilder.build();
                        }
                        editedItems.add(new androidx.media3.transformer.l_2(itemBuilder));
                    }
                    androidx.media3.transformer.m_2.a_2 sequenceBuilder = new androidx.media3.transformer.m_2.a_2(trackTypes);
                    sequenceBuilder.a.e(editedItems);
                    sequences.add(new androidx.media3.transformer.m_2(sequenceBuilder));
                    index++;
                }
                compositionBuilder.b(sequences);
                compositionBuilder.a();
                transformer.v.getClass();
                androidx.media3.transformer.x_2 internal = transformer.v;
                // The internal component must still be at m == 1 when this stage advances it to 2.
                mediautil.Checks.checkState(internal.m == 1);
                internal.m = 2;
                throw null;
            }
            case 16: {
                sinks.EventSink sink = (sinks.EventSink) target;
                sink.accept((events.EventData) arg);
                return;
            }
            case 17: {
                capture.SessionCallbacks.CameraDeviceHolder holder = (capture.SessionCallbacks.CameraDeviceHolder) target;
                holder.callback.onCaptureQueueEmpty((CameraCaptureSession) arg);
                return;
            }
            case 18: {
                links.SessionHolder holder = (links.SessionHolder) target;
                holder.getClass();
                String label = mediautil.MediaUtil.label;
                holder.listener.this$0.t.G((String) arg);
                return;
            }
            case 19: {
                engine.PlayerEngine.PlayerParams params = (engine.PlayerEngine.PlayerParams) target;
                int index = params.index;
                ((engine.PlayerEngine) arg).setParameter(index, params.value);
                return;
            }
            case 20:
                runGuarded();
                return;
            case 21: {
                video.RenderController.Listener listener = (video.RenderController.Listener) target;
                listener.outer.callback.dispatch((app.bundle.RenderEvent) arg);
                return;
            }
            case 22: {
                render.SurfaceManager manager = (render.SurfaceManager) target;
                // The old texture and surface are captured before the fields are replaced, and
                // they are released only after every listener has been given the new surface.
                SurfaceTexture oldTexture = manager.texture;
                Surface oldSurface = manager.surface;
                SurfaceTexture texture = (SurfaceTexture) arg;
                Surface surface = new Surface(texture);
                manager.texture = texture;
                manager.surface = surface;
                // Each registered listener receives the Surface newly built around the texture in
                // arg, in the order the listeners set iterates.
                for (render.SurfaceManager.SurfaceListener surfaceListener : manager.listeners) {
                    surfaceListener.onSurfaceChanged(surface);
                }
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
                return;
            }
            default: {
                // Fallback for any kind outside 0 to 22: the output node in target supplies the
                // result target, which receives the item in arg.
                cameraapi.ImageOutput.ResultTarget resultTarget = ((processing.OutputNode) target).target();
                cameraapi.ImageOutput.ResultItem resultItem = (cameraapi.ImageOutput.ResultItem) arg;
                resultTarget.deliver(resultItem);
                return;
            }
        }
    }
}
