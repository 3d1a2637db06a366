/*
 * Each method serves one callback interface: it casts the stored target to the type that interface
 * path expects and, where one interface method covers several behaviours, switches on kind first.
 * The kind and target are fixed by a constructor and never change, so whoever builds an adapter
 * must pair the kind code and target type that the called method expects; a mismatch fails with a
 * ClassCastException. The paths covered are these: handing buffered crash breadcrumb handlers to a
 * late analytics connection, and chaining camera capture waits under a timeout. They also include
 * notifying playback listeners, posting a gzip-compressed JSON log batch over HTTP, and mapping a
 * messaging registration Bundle to a token or an error.
 */
package app.messaging;

import app.functions.ComposeHelper;
import app.functions.ConfigHolder;

import app.camera.session2.Lifecycle;
import app.camera.session2.Listener;
import app.camera.session2.RemoteCallback;
import app.camera.session2.SessionCore;

import app.analytics.connector.AnalyticsConnection;
import app.bundle.Playback;
import app.bundle.PlaybackParams;
import app.camera.control.CameraController;
import app.camera.control.CameraSession;
import app.camera.control.CapturePipeline;
import app.camera.log.Logger2;
import app.capture.CaptureRequestInfo;
import app.capture.NodeOutput;
import app.capture.PostviewEntry;
import app.capture.PostviewNode;
import app.capture.ProcessingInput;
import app.checks.Guard;
import app.concurrent.FutureAdapter;
import app.crash.analytics.DeferredAnalytics;
import app.crash.breadcrumbs.CrumbHandler;
import app.crash.events.BlockingEventLogger;
import app.crash.logging.CrashLog;
import app.deferred.Deferred;
import app.deferred.Provider;
import app.encoder.VideoEncoder;
import app.encoding.EncodingFailure;
import app.executors.InlineExecutor;
import app.executors.OrderedExecutor;
import app.extractor.BinarySeeker;
import app.extractor.SeiReader;
import app.extractor.StreamInfo;
import app.functional.Sink;
import app.futures.AsyncTransform;
import app.futures.CompleterRunnable;
import app.futures.ImmediateValue;
import app.imaging.ImageSource;
import app.internal.BreadcrumbReceiver;
import app.internal.util.InternalUtils;
import app.json.EncoderConfig;
import app.json.JsonEncoder;
import app.listenable.FutureValue;
import app.listeners.AnalyticsRelay;
import app.runtime.log.RuntimeLog;
import app.media.common.Checks;
import app.media.common.ListenerGroup;
import app.media.common.Numbers;
import app.media.common.ParsableBuffer;
import app.dispatch.MiscAdapter;
import app.nodes.BranchNode;
import app.nodes.Merger;
import app.nodes.Node;
import app.nodes.Nodes;
import app.nodes.ScopedValue;
import app.playback.analytics.PlaybackAnalyticsListener;
import app.player.PlaybackSnapshot;
import app.predicates.ModeCheck;
import app.runnables.TaggedRunnable;
import app.sei.SeiQueue;
import app.util.AppHelper;
import app.tasks.CompletionListener;
import app.tasks.Interceptor;
import app.tasks.Result;
import app.tasks.Results;
import app.timeouts.TimeoutAttacher;
import app.transport.HttpBackend;
import app.transport.model.LogBatch;
import logging.model.LogResponseBase;
import app.video.FrameProcessor;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import j$.util.Objects;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Only apply, notifyListener, describeCompleter and runTask read kind; every other method casts
 * target directly, whatever kind holds.
 */
public final class ActionAdapter
        implements Interceptor, CompletionListener, SeiQueue.Consumer, FutureAdapter.Resolver, Merger.Combiner,
        Deferred.Handler, Lifecycle.RemoteCall, Listener.Callback, ListenerGroup.Event, AsyncTransform,
        ImageSource.Listener, BinarySeeker.TimeConverter {
    /**
     * Branch selector for the switching methods; any value a switch does not name falls to its
     * default branch.
     */
    public final int kind;
    public final Object target;

    /**
     * The first argument is not read: kind becomes 10 and the PendingIntent is kept for applyTo,
     * which casts target without checking kind.
     */
    public ActionAdapter(int i, PendingIntent pendingIntent) {
        this.kind = 10;
        this.target = pendingIntent;
    }

    @Override
    public final void onAnalyticsAvailable(Provider provider) {
        final DeferredAnalytics bridge = (DeferredAnalytics) this.target;
        // getClass on a null target throws NullPointerException here, before any registration is
        // attempted.
        bridge.getClass();
        final CrashLog logger = CrashLog.instance;
        logger.info("AnalyticsConnector now available.");
        AnalyticsConnection analytics = (AnalyticsConnection) provider.get();
        final AppHelper crashHandler = new AppHelper(analytics);
        final AnalyticsRelay userRecorder = new AnalyticsRelay();
        // Registration is tried under the "clx" origin first, and under "crash" only if that
        // returns null; if both return null the method returns and the bridge keeps its earlier
        // receivers.
        ComposeHelper listenerHandle = analytics.register("clx", userRecorder);
        if (listenerHandle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                        null);
            }
            listenerHandle = analytics.register("crash", userRecorder);
            if (listenerHandle != null) {
                Log.w("FirebaseCrashlytics",
                        "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                        null);
            }
        }
        if (listenerHandle == null) {
            logger.warn("Could not register Firebase Analytics listener; a listener is already registered.", null);
            return;
        }
        logger.info("Registered Firebase Analytics listener.");
        final BreadcrumbReceiver batchedExecutor = new BreadcrumbReceiver();
        final BlockingEventLogger breadcrumbHandler = new BlockingEventLogger(crashHandler);
        // Holding the bridge's monitor makes copying the pending handlers and swapping both
        // receivers one step, as seen by any code that also locks the bridge.
        synchronized (bridge) {
            // Hand over the handlers registered before the analytics connection arrived.
            for (CrumbHandler buffered : (ArrayList<CrumbHandler>) bridge.pendingHandlers) {
                batchedExecutor.addHandler(buffered);
            }
            // The relay and the bridge are given the same two objects, so events reported by
            // analytics and events logged through the bridge reach one receiver pair.
            userRecorder.breadcrumbReceiver = batchedExecutor;
            userRecorder.eventReceiver = breadcrumbHandler;
            bridge.breadcrumbSource = batchedExecutor;
            bridge.eventLogger = breadcrumbHandler;
        }
    }

    @Override
    public final FutureValue apply(Object obj) {
        // Kind 14 waits only when the previous stage reported true; every other kind runs the
        // flash wait unconditionally. Both arm a result listener, remove it through a runnable
        // when its future finishes, and bound the wait with a timeout.
        switch (kind) {
            case 14: {
                final Boolean ready = (Boolean) obj;
                final CapturePipeline.PrecaptureTask session = (CapturePipeline.PrecaptureTask) target;
                session.getClass();
                // Comparing against Boolean.TRUE treats a null input the same as false.
                if (Boolean.TRUE.equals(ready)) {
                    long timeoutNanos = session.timeoutNanos;
                    MiscAdapter cb = new MiscAdapter(10);
                    // Nanoseconds are truncated to whole milliseconds, so 3_000_000_000 ns gives
                    // 3000 ms and 999_999 ns gives 0 ms.
                    long millis = TimeUnit.NANOSECONDS.toMillis(timeoutNanos);
                    final CapturePipeline.ResultListener resultListener = new CapturePipeline.ResultListener(cb);
                    final CameraSession session2 = session.session;
                    // The listener is added before the cleanup runnable is attached, so the
                    // cleanup always has a registered listener to act on.
                    session2.addCaptureListener(resultListener);
                    TaggedRunnable runnable = new TaggedRunnable(5, session2, resultListener);
                    FutureAdapter.SafeFuture future = resultListener.future;
                    future.delegate.addListener(runnable, session2.executor);
                    return FutureAdapter.create(new TimeoutAttacher(millis, future, session.executor));
                } else {
                    // When not ready, an already-completed empty future is returned, so no
                    // listener is registered and no timeout is armed.
                    return ImmediateValue.Empty.instance;
                }
            }
            default: {
                // The Void input carries no data; the cast only fixes its type.
                final Void v = (Void) obj;
                ModeCheck cb2 = new ModeCheck(8);
                CapturePipeline.FlashTask session = (CapturePipeline.FlashTask) target;
                OrderedExecutor executor = session.executor;
                long timeoutNanos = session.timeoutNanos;
                long millis = TimeUnit.NANOSECONDS.toMillis(timeoutNanos);
                final CapturePipeline.ResultListener resultListener = new CapturePipeline.ResultListener(cb2);
                final CameraSession session2 = session.session;
                session2.addCaptureListener(resultListener);
                TaggedRunnable runnable = new TaggedRunnable(5, session2, resultListener);
                FutureAdapter.SafeFuture future = resultListener.future;
                future.delegate.addListener(runnable, session2.executor);
                // The timeout is scheduled on the flash task's executor, while the cleanup
                // runnable runs on the camera session's executor.
                return FutureAdapter.create(new TimeoutAttacher(millis, future, executor));
            }
        }
    }

    @Override
    public final long toClampedFrame(long frame) {
        StreamInfo timeline = (StreamInfo) this.target;
        // The input is scaled by sampleRate / 1,000,000, then clamped to the last sample. With
        // 44,100 samples per second, 2,500,000 gives 110,250, and with totalSamples 100,000 that
        // is clamped to 99,999. A negative input yields 0.
        return Numbers.clamp((frame * timeline.sampleRate) / 1_000_000L, 0L, timeline.totalSamples - 1L);
    }

    @Override
    public final void notifyListener(Object obj) {
        // Kind 12 reports new parameters, kind 11 reports the snapshot's playback state, and every
        // other kind, including the 16 set by the three-argument constructor, only casts and
        // null-checks the listener.
        switch (this.kind) {
            case 12:
                ((Playback.Listener) obj).onParametersChanged((PlaybackParams) this.target);
                break;
            case 11:
                Playback.Listener playbackListener = (Playback.Listener) obj;
                playbackListener.onPlaybackStateChanged(((PlaybackSnapshot) this.target).playbackState);
                break;
            default:
                PlaybackAnalyticsListener analyticsListener = (PlaybackAnalyticsListener) obj;
                analyticsListener.getClass();
                break;
        }
    }

    @Override
    public final Object transformList(Object index, Object listener) {
        // Despite its name, the second argument is the collection that becomes the wrapped list,
        // and the first is the value paired with the branch's scope.
        Collection collection = (Collection) listener;
        Node node = (Node) this.target;
        node.getClass();
        // The cast fails with ClassCastException when the target is a Node that is not a
        // BranchNode.
        Node branch = (BranchNode) node;
        return Nodes.wrap(new ScopedValue(branch.scope, index), (List) collection);
    }

    @Override
    public final void onComplete(Result result) {
        ((ScheduledFuture) this.target).cancel(false);
    }

    @Override
    public final void sendStatus(RemoteCallback callback, int i) throws RemoteException {
        // A RemoteException from the callback propagates to the caller unchanged.
        callback.deliver(((Lifecycle) this.target).token, i);
    }

    @Override
    public final void postDelayed(long delay, ParsableBuffer buffer) {
        // The frame processor's outputs are the destinations SeiReader.consume receives together
        // with the first argument and the buffer.
        SeiReader.consume(delay, buffer, ((FrameProcessor) this.target).outputs);
    }

    @Override
    public final void onImageAvailable(ImageSource source) {
        // The outer catch only rethrows unchecked through sneakyThrow. The inner catch logs an
        // IllegalStateException from acquiring or forwarding the image, and the method then
        // returns normally.
        try {
            PostviewNode node = (PostviewNode) this.target;
            try {
                androidx.camera.core.c_2 image = source.acquireLatest();
                // A null image means nothing new was available, and the call returns without
                // action.
                if (image != null) {
                    // With no request in flight the image has no consumer, so it is closed here to
                    // release its buffer.
                    if (node.request == null) {
                        Logger2.i("CaptureNode", "Postview image is closed due to request completed or aborted");
                        image.close();
                    } else {
                        NodeOutput output = node.output;
                        // A live request requires a configured output; a null output throws
                        // NullPointerException before the sink is reached.
                        Objects.requireNonNull(output);
                        Sink<ProcessingInput.PostviewPacket> sink = output.postviewSink;
                        CaptureRequestInfo request = node.request;
                        sink.accept(new PostviewEntry(request, image));
                    }
                }
            } catch (IllegalStateException e2) {
                Logger2.d("CaptureNode", "Failed to acquire latest image of postview", e2);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object describeCompleter(FutureAdapter.Completer completer) {
        // Each branch stores or chains the completer so its owner can finish the future later, and
        // returns a label describing that future.
        switch (this.kind) {
            case 13:
                CameraController cameraController = (CameraController) this.target;
                // The check is passed false when a release completer is already stored, so only
                // the first release call may install one.
                Guard.check("Camera can only be released once, so release completer should be null on creation.",
                        cameraController.releaseCompleter == null);
                cameraController.releaseCompleter = completer;
                return "Release[camera=" + cameraController + "]";
            case 7:
                ((AtomicReference) this.target).set(completer);
                return "mReleasedFuture";
            case 5:
                VideoEncoder encoder = (VideoEncoder) this.target;
                encoder.releasedCompleter = completer;
                return "ReleasedFuture " + encoder;
            default:
                FutureValue future = (FutureValue) this.target;
                // The completer is finished by a CompleterRunnable that runs when the source
                // future completes, using the executor returned by getDirectExecutor.
                CompleterRunnable runnable = new CompleterRunnable(completer, 0);
                InlineExecutor direct = InternalUtils.getDirectExecutor();
                future.addListener(runnable, direct);
                return "transformVoidFuture [" + future + "]";
        }
    }

    /**
     * Posts one log batch as gzip-compressed JSON and turns the outcome into a Response.
     * Connection failures become a synthetic 500 and encoding or write failures a synthetic 400.
     * Redirects come back with their Location, other non-200 codes with no body, and a 200 with
     * the server's wait time parsed from the body.
     */
    public final HttpBackend.Response send(HttpBackend.Request request) throws IOException {
        HttpBackend backend = (HttpBackend) this.target;
        backend.getClass();
        String logTag = RuntimeLog.buildTag("CctTransportBackend");
        if (Log.isLoggable(logTag, 4)) {
            Log.i(logTag, String.format("Making request to: %s", request.url));
        }
        HttpURLConnection openConnection = (HttpURLConnection) request.url.openConnection();
        openConnection.setConnectTimeout(30000);
        openConnection.setReadTimeout(backend.readTimeout);
        openConnection.setDoOutput(true);
        // Automatic redirects are off so 301, 302 and 307 reach the redirect check below and are
        // returned to the caller with their target URL.
        openConnection.setInstanceFollowRedirects(false);
        openConnection.setRequestMethod("POST");
        openConnection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
        openConnection.setRequestProperty("Content-Encoding", "gzip");
        openConnection.setRequestProperty("Content-Type", "application/json");
        openConnection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = request.apiKey;
        if (apiKey != null) {
            openConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // The nested blocks close the gzip stream and then the raw stream on both success and
        // failure, adding close failures to the original exception as suppressed.
        try {
            OutputStream outputStream = openConnection.getOutputStream();
            try {
                OutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                try {
                    ConfigHolder holder = backend.encoderConfig;
                    LogBatch batch = request.batch;
                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                    EncoderConfig config = (EncoderConfig) holder.config;
                    JsonEncoder encodeJsonWriter = new JsonEncoder(bufferedWriter, config.objectEncoders,
                            config.valueEncoders, config.fallbackEncoder, config.ignoreNulls);
                    encodeJsonWriter.add(batch);
                    encodeJsonWriter.finish();
                    encodeJsonWriter.jsonWriter.flush();
                } catch (Throwable writeFailure) {
                    try {
                        gZIPOutputStream.close();
                    } catch (Throwable closeFailure) {
                        writeFailure.addSuppressed(closeFailure);
                    }
                    throw writeFailure;
                }
                // Closing the gzip stream writes its trailer; this must happen before the response
                // code is read, or the server receives a truncated body.
                gZIPOutputStream.close();
            } catch (Throwable streamFailure) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable closeFailure) {
                        streamFailure.addSuppressed(closeFailure);
                    }
                }
                throw streamFailure;
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (ConnectException | UnknownHostException connectFailure) {
            RuntimeLog.logError("CctTransportBackend", "Couldn't open connection, returning with 500", connectFailure);
            return new HttpBackend.Response(500, null, 0L);
        } catch (EncodingFailure | IOException encodeFailure) {
            RuntimeLog.logError("CctTransportBackend", "Couldn't encode request, returning with 400", encodeFailure);
            return new HttpBackend.Response(400, null, 0L);
        }
        // Reading the status is outside the catch blocks, so an IOException here propagates to the
        // caller.
        int responseCode = openConnection.getResponseCode();
        String logTag2 = RuntimeLog.buildTag("CctTransportBackend");
        if (Log.isLoggable(logTag2, 4)) {
            Log.i(logTag2, String.format("Status Code: %d", Integer.valueOf(responseCode)));
        }
        RuntimeLog.logDebug(openConnection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s");
        RuntimeLog.logDebug(openConnection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s");
        // A redirect is returned with the Location header as a URL and a wait time of 0.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return new HttpBackend.Response(responseCode, new URL(openConnection.getHeaderField("Location")), 0L);
        }
        if (responseCode != 200) {
            return new HttpBackend.Response(responseCode, null, 0L);
        }
        InputStream inputStream = openConnection.getInputStream();
        HttpBackend.Response response;
        try {
            // The body is unzipped only when the server's Content-Encoding is exactly "gzip";
            // otherwise it is read as-is.
            InputStream gZIPInputStream = "gzip".equals(openConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
            try {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(gZIPInputStream));
                LogResponseBase logResponseBase = LogResponseBase.parse(bufferedReader);
                // Only a successful response carries the parsed waitMillis; every other path
                // returns 0.
                response = new HttpBackend.Response(responseCode, null, logResponseBase.waitMillis);
            } catch (Throwable readFailure) {
                if (gZIPInputStream != null) {
                    try {
                        gZIPInputStream.close();
                    } catch (Throwable closeFailure) {
                        readFailure.addSuppressed(closeFailure);
                    }
                }
                throw readFailure;
            }
            if (gZIPInputStream != null) {
                gZIPInputStream.close();
            }
        } catch (Throwable streamFailure) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable closeFailure) {
                    streamFailure.addSuppressed(closeFailure);
                }
            }
            throw streamFailure;
        }
        if (inputStream != null) {
            inputStream.close();
        }
        return response;
    }

    @Override
    public final void applyTo(Lifecycle builder) {
        // Objects.equals treats two nulls as equal, so clearing an already-cleared intent returns
        // here as well.
        if (!builder.isConnected() || Objects.equals(builder.sessionActivity, (PendingIntent) this.target)) {
            return;
        }
        builder.sessionActivity = (PendingIntent) this.target;
        SessionCore videoPipeline = builder.getSession();
        videoPipeline.getClass();
        SessionCore queue = videoPipeline;
        boolean z = false;
        // checkState fails unless this runs on the looper of the session's handler.
        if (Looper.myLooper() == queue.handler.getLooper()) {
            z = true;
        }
        Checks.checkState(z);
        videoPipeline.callback.getClass();
    }

    @Override
    public final Object runTask(Result result) {
        // Kind 0 maps a registration Bundle to a token or an exception; every other kind runs the
        // Runnable target and returns a null-valued result.
        try {
            switch (this.kind) {
                case 0: {
                    WallpaperScreenState wallpaperScreenState = (WallpaperScreenState) this.target;
                    wallpaperScreenState.getClass();
                    // A failed task rethrows its IOException here, before the Bundle is read.
                    Bundle bundle = (Bundle) result.getResultOrThrow(IOException.class);
                    if (bundle == null) {
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                    // Keys are checked in order: registration_id, then unregistered, then error.
                    // For example, a Bundle holding only error "RST" ends in
                    // IOException("INSTANCE_ID_RESET"), and error "X" ends in IOException("X").
                    String string = bundle.getString("registration_id");
                    if (string != null) {
                        return string;
                    }
                    String unregistered = bundle.getString("unregistered");
                    if (unregistered != null) {
                        return unregistered;
                    }
                    String error = bundle.getString("error");
                    if ("RST".equals(error)) {
                        throw new IOException("INSTANCE_ID_RESET");
                    }
                    if (error != null) {
                        throw new IOException(error);
                    }
                    // A Bundle with none of the three keys is logged with a stack trace and
                    // treated like a null Bundle.
                    Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                default:
                    ((Runnable) this.target).run();
                    return Results.forValue(null);
            }
        } catch (Throwable thrown) {
            // runTask declares no checked exceptions, so the IOExceptions above escape through
            // sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    public ActionAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only target is kept; kind 16 matches no named case, so every switching method takes its
     * default branch.
     */
    public ActionAdapter(PlaybackAnalyticsListener.EventTime eventTime, Object target, long l) {
        this.kind = 16;
        this.target = target;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so the compiler accepts the checked
        // throw; the erased cast lets the original exception propagate unchanged. The return type
        // lets callers write "throw sneakyThrow(...)" so the branch is seen to end.
        throw (T) thrown;
    }
}
