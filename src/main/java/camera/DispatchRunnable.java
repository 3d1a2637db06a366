/*
 * Bundles many one-shot jobs into one Runnable: kind chooses the job, target is the object it acts
 * on and payload is its argument, each cast to the type that branch needs. Most branches forward
 * the payload to the target, such as an executor, a font callback, a registry or a playback
 * reporter. A few do several steps: publishing an install event, replacing a camera session
 * request, finishing postview processing, and creating and registering an output surface. Any kind
 * other than 0 through 8 falls to the surface branch, so the target must then be a Surfaces
 * object.
 */
package camera;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.metrics.PlaybackStateEvent;
import android.view.Surface;

import appevents.EventBuilder;
import capture.PostviewController;
import capture.PostviewInput;
import capture.ProcessorHolder;
import checks.StateChecks;
import core.ImageOutput;
import core.StillCapture;
import app.media.DataSourceFactory;
import events.AdIdProvider;
import events.ReferrerClient;
import executor.Executor2;
import executor.ThreadPool;
import fonts.FontLoader;
import impl.Container;
import impl.EventRegistry;
import impl.Observer;
import playback.AnalyticsHolder;
import runtime.Intrinsics;
import sdkcore.LoggingBehavior;
import sdkcore.SdkException;
import sdkinternal.AttributionStore;
import sdkinternal.Ignored;
import sdkinternal.Logger;
import session.CameraSession;
import app.camera.session2.DataSink;
import app.camera.session2.MessagingStore;
import session.SessionErrorHandler;
import session.SessionRequest;
import sessioncore.Subscription;
import app.fensatix.FensaTix;
import surfaces.SurfaceCallback;
import surfaces.Surfaces;
import tasks.MessageTask;
import app.messaging.TaskDispatcher;
import threads.ThreadCheck;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final Object payload;
    public final int kind;

    public DispatchRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // kind selects which of the bundled tasks runs on target with payload
        switch (this.kind) {
            case 0: {
                // Runs the payload on the target executor rather than on the current thread.
                Runnable task = (Runnable) this.payload;
                ((Executor2) this.target).execute(task);
                return;
            }
            case 1: {
                Map entries = ((DataSourceFactory.Cache2) this.target).entries;
                EventRegistry.Key key = (EventRegistry.Key) this.payload;
                // Throws NullPointerException for a null key before the removal.
                key.getClass();
                entries.remove(key);
                return;
            }
            case 2: {
                Context applicationContext = (Context) this.target;
                String applicationId = (String) this.payload;
                com.facebook.e_2 sdk = com.facebook.e_2.a;
                // When the SDK instance is shielded the whole branch is skipped.
                if (FensaTix.isShielded(sdk)) {
                    return;
                }

                // The inner catch discards ordinary exceptions; any other Throwable reaches the
                // outer catch and goes to shieldCrash.
                try {
                    try {
                        AttributionStore attributionIdentifiers = AttributionStore.Companion.getInstance(applicationContext);
                        SharedPreferences preferences = applicationContext.getSharedPreferences("com.facebook.sdk.attributionTracking", 0);
                        String pingKey = applicationId.concat("ping");
                        // A stored value of 0 means no ping has been recorded for this application
                        // id yet.
                        long lastPing = preferences.getLong(pingKey, 0L);
                        JSONObject postParameters;

                        try {
                            postParameters = EventBuilder.build(EventBuilder.Type.MOBILE_INSTALL_EVENT, attributionIdentifiers, AdIdProvider.Companion.getAdId(applicationContext), com.facebook.e_2.f(applicationContext), applicationContext);
                        } catch (JSONException e) {
                            // The SdkException thrown here is discarded by the catch below, so a
                            // JSON failure ends the branch silently.
                            throw new SdkException("An error occurred while publishing install.", e);
                        }

                        String referrerTag = ReferrerClient.TAG;
                        String referrer = ReferrerClient.Companion.getReferrer();
                        // install_referrer is added only when the client returns a referrer.
                        if (referrer != null) {
                            postParameters.put("install_referrer", referrer);
                        }

                        // The path is the application id followed by /activities; an id of 123
                        // gives 123/activities.
                        String publishUrl = String.format("%s/activities", Arrays.copyOf(new Object[]{applicationId}, 1));
                        com.facebook.e_2.t.getClass();
                        String requestTag = com.facebook.f_2.j;
                        com.facebook.f_2 postRequest = com.facebook.f_2.c_2.h(null, publishUrl, postParameters, null);
                        // Writes the time only when no ping was stored before and c() yields a
                        // null c. A run with a stored ping still builds the request but writes
                        // nothing, because c() is not reached.
                        if (lastPing == 0L && postRequest.c().c == null) {
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putLong(pingKey, System.currentTimeMillis());
                            editor.apply();
                            Logger.Companion logger = Logger.companion;
                            LoggingBehavior behavior = LoggingBehavior.APP_EVENTS;
                            String sdkTag = com.facebook.e_2.b;
                            Intrinsics.checkNotNullExpressionValue(sdkTag, "TAG");
                            Logger.Companion.log(behavior, sdkTag, "MOBILE_APP_INSTALL has been logged");
                        }
                    } catch (Exception e) {
                        Ignored ignored = Ignored.instance;
                    }
                } catch (Throwable e) {
                    FensaTix.shieldCrash(e, sdk);
                }
                return;
            }
            case 3: {
                Typeface typeface = (Typeface) this.payload;
                ((FontLoader.FontCallback) this.target).onFontLoaded(typeface);
                return;
            }
            case 4: {
                CameraSession cameraSession = (CameraSession) this.target;
                SessionRequest request = (SessionRequest) this.payload;
                // The request is stored as pending first and applied immediately only if the
                // session has already started. It is submitted as a MessageTask in both cases.
                cameraSession.pending = request;
                if (cameraSession.started) {
                    cameraSession.applyRequest(request);
                }

                cameraSession.submit(new MessageTask(5, cameraSession, request), new SessionErrorHandler(cameraSession));
                return;
            }
            case 5: {
                MessagingStore store = (MessagingStore) this.target;
                // The subscription returned for the sink is kept in the store's list.
                Subscription subscription = store.handleSink((DataSink) this.payload);
                store.subscriptions.add(subscription);
                return;
            }
            case 6: {
                PlaybackStateEvent event = (PlaybackStateEvent) this.payload;
                ((AnalyticsHolder) this.target).reporter.reportPlaybackStateEvent(event);
                return;
            }
            case 7: {
                PostviewController controller = ((PostviewInput) this.target).controller;
                controller.getClass();
                // Must run on the main thread. A finished controller makes this branch a no-op, so
                // a later final result is ignored.
                ThreadCheck.assertMainThread();
                if (!controller.finished) {
                    // Fails unless the capture task's future is already done.
                    StateChecks.checkState("onImageCaptured() must be called before onFinalResult()", controller.captureTask.future.isDone());
                    // Marks the controller finished before the post-processing task is queued on
                    // the processor's executor.
                    controller.finish();
                    ProcessorHolder postProcessor = controller.processor;
                    Executor executor = postProcessor.getExecutor();
                    StillCapture.ResultItem resultItem = (StillCapture.ResultItem) this.payload;
                    executor.execute(new TaskDispatcher(23, postProcessor, resultItem));
                }

                return;
            }
            case 8:
                ((Container) this.target).getRegistry().register((Observer) this.payload);
                return;
            default: {
                Surfaces surfaces = (Surfaces) this.target;
                ThreadPool pool = surfaces.pool;
                ImageOutput output = (ImageOutput) this.payload;
                // The callback is tied to this output. The surface is set on the session and then
                // recorded in surfaceMap under the output.
                Surface surface = output.createSurface(pool, new SurfaceCallback(surfaces, output));
                surfaces.session.setSurface(surface);
                surfaces.surfaceMap.put(output, surface);
                return;
            }
        }
    }
}
