/*
 * Packs one of twelve unrelated deferred actions into a single Runnable. The constructor stores a
 * kind code, a target and an argument, and run() switches on kind, casts both objects to the types
 * that branch expects and performs the action. Kinds 0 to 10 have explicit cases, and any other
 * value falls to the default, which treats target and arg as strings for button tracking. A kind
 * paired with objects of the wrong types fails with ClassCastException inside run().
 */
package app.messaging;

import app.camera.session2.ItemLists;

import android.graphics.Bitmap;
import android.hardware.camera2.CameraCaptureSession;
import android.media.metrics.NetworkEvent;
import android.util.LongSparseArray;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

import cameracore.ListenerRegistry;

import app.feature.ParcelWriter;
import app.internal.util.InternalUtils;
import camera.Subscriber;

public final class SwitchTask implements Runnable {
    /**
     * Selects the branch in run(): 0 to 10 pick a case, and any other value, negatives included,
     * runs the default tracking branch.
     */
    public final int kind;
    /**
     * Its concrete type is fixed by kind. In kind 9 it only supplies the index and value that are
     * written into the engine held in arg.
     */
    public final Object target;
    public final Object arg;

    public SwitchTask(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                tasks.Callback callback = (tasks.Callback) arg;
                com.google.firebase.messaging.a_2 store = FirebaseMessaging.l;
                FirebaseMessaging messaging = (FirebaseMessaging) target;
                try {
                    // The callback gets the value of messaging.a(). Any exception, checked or not,
                    // goes to setError, so nothing escapes run().
                    callback.setResult(messaging.a());
                } catch (Exception e) {
                    callback.setError(e);
                }
                return;
            }
            case 1: {
                Subscriber subscriber = (Subscriber) target;
                subscriber.getClass();
                ListenerRegistry.ListenerSet listenerSet = (ListenerRegistry.BoundListenerSet) arg;
                // The subscriber is removed from both the owning registry's observer set and this
                // bound set, so neither keeps a reference to it.
                listenerSet.owner.observers.remove(subscriber);
                listenerSet.observers.remove(subscriber);
                return;
            }
            case 2: {
                mediautil.WakeLockManager.Holder holder = ((mediautil.WakeLockManager) target).holder;
                holder.getClass();
                AtomicBoolean pending = (AtomicBoolean) arg;
                // The flag is read when this task runs, not when it was created. If it has been
                // cleared in the meantime, no thread is started.
                if (pending.get()) {
                    new Thread(new app.media.LockTask(2, holder, pending), "ExoPlayer:WakeLockManager").start();
                }
                return;
            }
            case 3: {
                sparse.SparseCache.Compat.apply((sparse.SparseCache) target, (LongSparseArray) arg);
                return;
            }
            case 4: {
                futures.ResultFuture future = (futures.SettableResult) target;
                sessions.LegacyStub.ResultSender sender = (sessions.LegacyStub.ResultSender) arg;
                try {
                    // future.get() waits on whichever thread runs this task. A null list is passed
                    // on as null rather than converted.
                    List list = (List) future.get();
                    sender.send(list == null ? null : ItemLists.convert(list));
                } catch (CancellationException | ExecutionException | InterruptedException e) {
                    mediautil.MediaLog.warn("MLSLegacyStub", "Library operation failed", e);
                    sender.send(null);
                }
                return;
            }
            case 5: {
                NetworkEvent event = (NetworkEvent) arg;
                ((metrics.AnalyticsHolder) target).playbackSession.reportNetworkEvent(event);
                return;
            }
            case 6: {
                ((androidx.media3.transformer.z_2) target).j((Bitmap) arg);
                return;
            }
            case 7: {
                ((capture.SessionCallbacks.CameraDeviceHolder) target).callback.onConfigured((CameraCaptureSession) arg);
                return;
            }
            case 8: {
                links.SessionHolder holder = (links.SessionHolder) target;
                holder.getClass();
                String label = mediautil.MediaUtil.label;
                androidx.media3.exoplayer.c_2 player = holder.listener.this$0;
                player.getClass();
                player.t.N((stats.RenderStats) arg);
                return;
            }
            case 9: {
                engine.PlayerEngine.PlayerParams params = (engine.PlayerEngine.PlayerParams) target;
                ((engine.PlayerEngine) arg).updateParameter(params.index, params.value);
                return;
            }
            case 10: {
                processing.ProcessingNode node = (processing.ProcessingNode) target;
                processing.ProcessingNode.InputPacket packet = (processing.ProcessingNode.InputPacket) arg;
                processing.PostviewInput postviewInput = packet.postviewInput();
                try {
                    image.ImageInfo imageInfo = (image.ImageInfo) node.inputExtractor.apply(packet);
                    int format = imageInfo.getFormat();
                    // Only formats 35, 256 and 4101 count as supported. The check message carries
                    // the actual format value so a rejected image can be identified.
                    boolean supported = format == 35 || format == 256 || format == 4101;
                    ParcelWriter.checkArgument("Postview only supports to convert YUV, JPEG and JPEG_R format image to the postview output bitmap. Image format: " + format, supported);
                    Bitmap bitmap = (Bitmap) node.bitmapConverter.convert(imageInfo);
                    // The bitmap reaches the postview input through DeliveryTask kind 9 on the
                    // main-thread executor, not on the thread that converted it.
                    InternalUtils.getMainThreadExecutor().execute(new DeliveryTask(9, postviewInput, bitmap));
                } catch (Exception e) {
                    // On any failure during extraction, the format check, conversion or posting,
                    // the packet's image is closed here, the error is only logged, and no bitmap
                    // is delivered.
                    packet.image().close();
                    cameraapi.Logger2.error("ProcessingNode", "process postview input packet failed.", e);
                }
                return;
            }
            default: {
                // Fallback for every unmatched kind: target is the button name, arg is its text,
                // and both are tracked with an empty float array.
                String name = (String) target;
                String buttonText = (String) arg;
                HashSet trackedEvents = tracking.EventTracker.trackedEvents;
                tracking.EventTracker.Events.trackButton(name, buttonText, new float[0]);
                return;
            }
        }
    }
}
