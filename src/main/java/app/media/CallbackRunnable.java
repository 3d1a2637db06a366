/*
 * Runs one of several unrelated deferred callbacks, chosen by kind: 0 to 11 have their own
 * branches and every other value takes the default branch. Each branch reads its receiver from
 * target and its argument from payload, so a single Runnable type can be posted for many tasks.
 * The caller must pair kind with matching target and payload types, because each branch casts them
 * unchecked; a mismatch throws ClassCastException only when run executes. The three fields are
 * final and set once by the constructor.
 */
package app.media;

import app.bundle.MediaError;
import app.bundle.PlayerState;

import app.util.Util;
import app.util.WifiLockManager;

import android.media.AudioDeviceInfo;
import android.media.AudioRouting;
import android.net.wifi.WifiManager;
import android.view.Surface;

import app.imaging.Logger;
import app.imaging.SurfaceRequest;

import app.adapters.FutureAdapter;
import app.audio.AudioEventForwarder;
import app.audio.AudioOutput;
import app.codeless.ViewIndexer;
import app.concurrent.ResultFuture;
import app.decoder.DecoderStats;
import app.effects.SurfaceReleaseListener;
import app.effects.SurfaceSharingNode;
import app.events.AppEventKey;
import app.events.AppEventQueue;
import app.events.AppEventStore;
import app.events.EventBatch;
import app.futures.FutureUtils;
import app.fensatix.FensaTix;
import app.internal.Utility;
import app.playback.PlaybackSession;
import app.prefs.FlagStore;
import app.recording.RecordingController;
import app.recording.RecordingResolver;
import app.sharing.ShareStrategy;
import app.feature.ParcelWriter;
import app.tasks.DispatchTask;
import app.tasks.ListenerEvent;
import app.video.VideoEventForwarder;

import java.util.Date;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

import app.camera.ControlSession;
import app.camera.UserRepo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Removes one ControlSession from the repo while holding repo.lock. When the last session is
     * gone, it completes repo.completer with null and then leaves both completer and pendingFuture
     * null.
     */
    private final void cleanUpSession() {
        UserRepo repo = (UserRepo) target;
        final ControlSession removedSession = (ControlSession) payload;
        synchronized (repo.lock) {
            repo.sessions.remove(removedSession);
            if (repo.sessions.isEmpty()) {
                // getClass makes a null completer fail with NullPointerException before set is
                // attempted.
                repo.completer.getClass();
                repo.completer.set(null);
                repo.completer = null;
                repo.pendingFuture = null;
            }
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Tries to cancel the pending input-buffer future. If cancel fails because the
                // future already finished, the buffer it produced is cancelled instead, and any
                // failure getting that buffer is only logged with the encoder's tag.
                Encoder.ByteBufferInput input = (Encoder.ByteBufferInput) target;
                input.getClass();
                ResultFuture item = (ResultFuture) payload;
                if (!item.cancel(true)) {
                    // A failed cancel implies the future is done, which checkState asserts before
                    // get is called.
                    ParcelWriter.checkState(null, item.isDone());
                    try {
                        ((CodecBuffer) item.get()).cancel();
                    } catch (ExecutionException executionException) {
                        Logger.warn(input.this$0.tag, "Unable to cancel the input buffer: " + executionException);
                    } catch (InterruptedException interruptedException) {
                        Logger.warn(input.this$0.tag, "Unable to cancel the input buffer: " + interruptedException);
                    } catch (CancellationException cancellationException) {
                        Logger.warn(input.this$0.tag, "Unable to cancel the input buffer: " + cancellationException);
                    }
                }
                return;
            }
            case 1: {
                WifiLockManager.WifiLockHolder holder = (WifiLockManager.WifiLockHolder) target;
                AtomicBoolean scanningFor = (AtomicBoolean) payload;
                synchronized (holder) {
                    // The lock is released only if the shared flag is still true, and that check
                    // runs inside the holder's monitor.
                    if (scanningFor.get()) {
                        WifiManager.WifiLock wifiLock = holder.wifiLock;
                        if (wifiLock != null) {
                            wifiLock.release();
                        }
                    }
                }
                return;
            }
            case 2: {
                com.facebook.i_2.b_2 onProgressCallback = (com.facebook.i_2.b_2) target;
                Intrinsics.checkNotNullParameter(onProgressCallback, "$callback");
                Intrinsics.checkNotNullParameter((com.facebook.m_2) payload, "this$0");
                onProgressCallback.a();
                return;
            }
            case 3: {
                PlaybackSession session = (PlaybackSession) target;
                // Wraps the payload exception in a MediaError and reports it to the session's
                // error listener.
                session.errorListener.onError(MediaError.create(-9223372036854775807L, (Exception) payload));
                return;
            }
            case 4: {
                AppEventKey key = (AppEventKey) target;
                EventBatch batch = (EventBatch) payload;
                // Persisting happens only when FensaTix.isShielded is false for AppEventQueue; any
                // Throwable it raises goes to FensaTix.handleThrowable instead of escaping the
                // runnable.
                if (!FensaTix.isShielded(AppEventQueue.class)) {
                    try {
                        AppEventStore.persistEvents(key, batch);
                    } catch (Throwable throwable) {
                        FensaTix.handleThrowable(throwable, AppEventQueue.class);
                    }
                }
                return;
            }
            case 5: {
                RecordingController controller = (RecordingController) target;
                // Takes the next recording id from the controller and forwards the outcome of the
                // resolver's future into the completer passed as payload.
                long mediaItemId = controller.nextRecordingId();
                FutureUtils.propagate(FutureAdapter.getFuture(new RecordingResolver(controller, mediaItemId)), (FutureAdapter.Completer) payload);
                return;
            }
            case 6: {
                FlagStore store = (FlagStore) target;
                store.setFlag((String) payload, Boolean.FALSE);
                return;
            }
            case 7: {
                AudioEventForwarder forwarder = (AudioEventForwarder) target;
                forwarder.getClass();
                String tag = Util.TAG;
                androidx.media3.exoplayer.c_2.b_2 playerListener = forwarder.playerListener;
                DecoderStats stats = (DecoderStats) payload;
                androidx.media3.exoplayer.c_2.a_2.a(playerListener.this$0.G, stats);
                return;
            }
            case 8: {
                AudioRouting audioRouter = (AudioRouting) payload;
                AudioOutput.RoutingMonitor monitor = (AudioOutput.RoutingMonitor) target;
                monitor.getClass();
                // Only a non-null routed device is forwarded, posted to the monitor's handler as a
                // DispatchTask of kind 11 rather than handled on this thread.
                AudioDeviceInfo deviceInfo = audioRouter.getRoutedDevice();
                if (deviceInfo != null) {
                    monitor.handler.post(new DispatchTask(11, monitor, deviceInfo));
                }
                return;
            }
            case 9: {
                String text = (String) target;
                ViewIndexer indexer = (ViewIndexer) payload;
                if (!FensaTix.isShielded(ViewIndexer.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(indexer, "this$0");
                        Utility.INSTANCE.getClass();
                        // The digest is the MD5 hash of the UTF-8 bytes of the text; a null digest
                        // always counts as changed.
                        byte[] bytes = text.getBytes(Charsets.UTF_8);
                        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                        String digest = Utility.hashWithAlgorithm("MD5", bytes);
                        Date date = com.facebook.a_2.H;
                        com.facebook.a_2 accessToken = com.facebook.a_2.b_2.b();
                        // Only send the tree again when its digest changed.
                        if (digest == null || !digest.equals(indexer.previousDigest)) {
                            String tag = ViewIndexer.TAG;
                            indexer.processRequest(ViewIndexer.Companion.buildAppIndexingRequest(text, accessToken, com.facebook.e_2.b()), digest);
                        }
                    } catch (Throwable throwable) {
                        FensaTix.handleThrowable(throwable, ViewIndexer.class);
                    }
                }
                return;
            }
            case 10: {
                VideoEventForwarder eventListener = (VideoEventForwarder) target;
                eventListener.getClass();
                String tag = Util.TAG;
                androidx.media3.exoplayer.c_2 player = eventListener.playerListener.this$0;
                // The payload is stored on the player before it is wrapped in a ListenerEvent of
                // kind 7 and sent with code 25.
                PlayerState state = player.m0 = (PlayerState) payload;
                ListenerEvent event = new ListenerEvent(7, state);
                player.n.f(25, event);
                return;
            }
            case 11: {
                cleanUpSession();
                return;
            }
            default: {
                // Asks the request for a surface using the node's share strategy and a
                // SurfaceReleaseListener bound to this node and request. It then hands the surface
                // to surfaceConsumer and records it in outputSurfaces under the request.
                SurfaceSharingNode node = (SurfaceSharingNode) target;
                ShareStrategy shareStrategy = node.shareStrategy;
                SurfaceRequest request = (SurfaceRequest) payload;
                SurfaceReleaseListener onViewAttachListener = new SurfaceReleaseListener(node, request);
                Surface surface = request.provideSurface(shareStrategy, onViewAttachListener);
                node.surfaceConsumer.onSurface(surface);
                node.outputSurfaces.put(request, surface);
                return;
            }
        }
    }

    /**
     * kind selects the branch in run, and obj and obj2 must have the types that branch casts them
     * to.
     */
    public CallbackRunnable(int i, Object obj, Object obj2) {
        kind = i;
        target = obj;
        payload = obj2;
    }
}
