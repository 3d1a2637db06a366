/*
 * Runs one of several deferred two-argument callbacks chosen by kind: 0 to 6 have their own
 * branches and every other value takes the default branch. Each branch casts target and payload to
 * the types it expects. The branches deliver a state change to an observer, notify callbacks for a
 * request list, report an interrupted playback as an error, drop a disconnected controller, and
 * release a surface with its texture. The rest restart the repeating view-indexing timer, forward
 * decoder stats, and hand a capture result to an image processor.
 */
package app.media;

import app.bundle.MediaError;

import app.util.Util;

import app.session.ControllerCallback;
import app.session.ControllerRegistry;
import app.session.SessionCore;
import app.session.SessionStub;

import android.graphics.SurfaceTexture;
import android.os.IBinder;
import android.util.Log;
import android.util.Pair;
import android.view.Surface;

import app.camera.EventRegistry;
import app.capture.PostviewInput;
import app.capture.ProcessorHolder;
import app.capture.TakePictureCallback;
import app.codeless.ViewIndexer;
import app.decoder.DecoderStats;
import app.dispatch.DispatchRunnable;
import app.imaging.CaptureResult;
import app.fensatix.FensaTix;
import app.playback.PlaybackController;
import app.state.StateHolder;
import app.feature.ParcelWriter;
import app.threads.Threads;
import app.video.VideoEventForwarder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.jvm.internal.Intrinsics;

public final class TaskRunnable implements Runnable {
    public final Object target;
    public final Object payload;
    public final int kind;

    @Override
    public final void run() {
        Object _payload = payload;
        Object _target = target;
        switch (kind) {
            case 0: {
                ((EventRegistry.Observer) _target).onEvent((StateHolder.Change) _payload);
                return;
            }
            case 1: {
                // Each Pair's second is null-checked and passed to its first. After all pairs,
                // every entry of requests.z is called with requests itself.
                ArrayList hashMap = (ArrayList) _target;
                com.facebook.i_2 requests = (com.facebook.i_2) _payload;
                Intrinsics.checkNotNullParameter(requests, "$requests");
                Iterator it = hashMap.iterator();
                while (it.hasNext()) {
                    Pair pair = (Pair) it.next();
                    com.facebook.f_2.b_2 caching = (com.facebook.f_2.b_2) pair.first;
                    Object second = pair.second;
                    Intrinsics.checkNotNullExpressionValue(second, "pair.second");
                    caching.b((com.facebook.j_2) second);
                }
                Iterator it2 = requests.z.iterator();
                while (it2.hasNext()) {
                    ((com.facebook.i_2.a_2) it2.next()).b(requests);
                }
                return;
            }
            case 2: {
                PlaybackController playbackService = (PlaybackController) _target;
                playbackService.getClass();
                // The InterruptedException payload is wrapped in a MediaError and sent to the
                // controller's error listener.
                MediaError mediaException = new MediaError((InterruptedException) _payload);
                playbackService.errorListener.onError(mediaException);
                return;
            }
            case 3: {
                SessionStub sessionStub = (SessionStub) _target;
                sessionStub.getClass();
                IBinder iBinder = ((ControllerCallback) _payload).asBinder();
                ControllerRegistry<IBinder> controllers = sessionStub.connectedControllers;
                // The controller is looked up by its callback's binder; nothing happens when that
                // binder maps to no registered controller.
                SessionCore.ControllerInfo controllerInfo = controllers.getControllerInfo(iBinder);
                if (controllerInfo != null) {
                    controllers.removeController(controllerInfo);
                }
                return;
            }
            case 4: {
                ((Surface) _target).release();
                ((SurfaceTexture) _payload).release();
                return;
            }
            case 5: {
                ViewIndexer indexer = (ViewIndexer) _target;
                TimerTask timerTask = (ViewIndexer.IndexingTask) _payload;
                if (!FensaTix.isShielded(ViewIndexer.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(indexer, "this$0");
                        try {
                            // Cancels any earlier timer and clears previousDigest, so the next
                            // indexing pass sends the view tree even if its digest matches the
                            // last one. A new Timer then takes over as indexingTimer.
                            Timer indexTimer = indexer.indexingTimer;
                            if (indexTimer != null) {
                                indexTimer.cancel();
                            }
                            indexer.previousDigest = null;
                            Timer newTimer = new Timer();
                            // The task runs at once and then every 1000 ms: at 0, 1000, 2000 ms
                            // and onward, until the timer is cancelled.
                            newTimer.scheduleAtFixedRate(timerTask, 0L, 1000L);
                            indexer.indexingTimer = newTimer;
                        } catch (Exception exception) {
                            // Ordinary exceptions are logged here; any other Throwable goes to
                            // FensaTix.
                            Log.e(ViewIndexer.TAG, "Error scheduling indexing job", exception);
                        }
                    } catch (Throwable throwable) {
                        FensaTix.handleThrowable(throwable, ViewIndexer.class);
                    }
                }
                return;
            }
            case 6: {
                VideoEventForwarder eventListener = (VideoEventForwarder) _target;
                eventListener.getClass();
                String tag = Util.TAG;
                DecoderStats stats = (DecoderStats) _payload;
                androidx.media3.exoplayer.c_2.a_2.a(eventListener.playerListener.this$0.H, stats);
                return;
            }
            default: {
                CaptureResult request = (CaptureResult) _payload;
                // Must run on the main thread, and an aborted callback simply drops the result.
                // Otherwise checkState throws unless the capture future is already done. The
                // callback is then marked complete, and the result goes to the processor's own
                // executor as a DispatchRunnable of kind 11.
                TakePictureCallback takePictureCallback = ((PostviewInput) _target).callback;
                takePictureCallback.getClass();
                Threads.checkMainThread();
                if (!takePictureCallback.aborted) {
                    ParcelWriter.checkState("onImageCaptured() must be called before onFinalResult()", takePictureCallback.captureCompleter.future.isDone());
                    takePictureCallback.markComplete();
                    Threads.checkMainThread();
                    ProcessorHolder nodeWithExternalExecutor = takePictureCallback.processor;
                    nodeWithExternalExecutor.getExecutor().execute(new DispatchRunnable(11, nodeWithExternalExecutor, request));
                }
                return;
            }
        }
    }

    /**
     * kind selects the branch in run, and obj and obj2 must have the types that branch casts them
     * to.
     */
    public TaskRunnable(int i, Object obj, Object obj2) {
        kind = i;
        target = obj;
        payload = obj2;
    }
}
