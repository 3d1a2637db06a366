/*
 * Drives one request to a merchant app over a bound service and lets the caller's callback fire at
 * most once. When the service connects, it launches BridgeConnectCoroutine on the IO scheduler,
 * unless the request is establishBridge, where binding alone suffices. Three paths funnel into
 * sendResponse: the coroutine, and the died and disconnected callbacks while that job is still
 * active. sendResponse's atomic flag lets only the first reply through; it invokes the callback on
 * the main dispatcher and records an APP_RESULT analytics event.
 */
package app.payment2;

import analytics.AnalyticsEvent;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.animation.SdkConfigBase;
import app.coroutine.CoroutineHost;
import app.internal.util.InternalUtils;

import event.batching.EventIngestionManager;
import event.batching.SdkContextHolder;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;

import logging.InsertionAdapter;

import org.json.JSONObject;

public final class MerchantServiceConnection implements ServiceConnection {
    /**
     * Set by onServiceConnected and cleared when the binding dies or disconnects mid-request.
     * Whether it is active decides if those paths report a failure.
     */
    public Job connectionJob;
    public final SdkContextHolder objectFactory;
    public final SdkConfigBase request;
    public final Lambda callback;
    /**
     * Flips once from false to true on the first sendResponse call; later calls are logged and
     * ignored.
     */
    public final AtomicBoolean responded = new AtomicBoolean(false);

    public MerchantServiceConnection(SdkContextHolder objectFactory, SdkConfigBase request, Function1 function1) {
        this.objectFactory = objectFactory;
        this.request = request;
        this.callback = (Lambda) function1;
    }

    /**
     * Unbind errors are swallowed. Both the coroutine and onBindingDied can call this on one
     * connection, and unbindService throws IllegalArgumentException for a connection that is not
     * registered.
     */
    public final void disconnect() {
        try {
            Context mResourcesTable = SdkContextHolder.appContext;
            if (mResourcesTable != null) {
                mResourcesTable.unbindService(this);
            }
        } catch (Exception e) {
        }
    }

    public final void sendResponse(String str) {
        AtomicBoolean atomicBoolean = this.responded;
        if (!atomicBoolean.compareAndSet(false, true)) {
            InsertionAdapter.log("SdkToApp", "response already sent, ignoring " + str, null);
            return;
        }
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // The callback runs on the main dispatcher, not on the calling thread, and this launch
        // returns before it has run.
        CoroutineHost.launch(CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher), null, new SendResponseCoroutine(this, str, null), 3);
        InsertionAdapter.log("SdkToApp", "sending response back: " + str, null);
        // A null reply becomes an empty result string in the analytics event, while the callback
        // still receives null.
        String result = str == null ? "" : str;
        Map mapS = MapsKt.mapOf(new Pair<>("result", result));
        try {
            Object objA = InternalUtils.getObjectFactory().get(EventIngestionManager.class);
            AnalyticsEvent analyticsEventCreateEvent = ((EventIngestionManager) objA).createEvent("APP_RESULT");
            for (Map.Entry entry : (Set<Map.Entry>) mapS.entrySet()) {
                String str2 = (String) entry.getKey();
                analyticsEventCreateEvent.addParam(entry.getValue(), str2);
            }

            ((EventIngestionManager) objA).saveEvent(analyticsEventCreateEvent);

        } catch (Exception e) {

        }
    }

    @Override
    public final void onBindingDied(ComponentName componentName) {
        try {
            InsertionAdapter.log("SdkToApp", "died", null);
            disconnect();
            Job job = this.connectionJob;
            Boolean active;
            if (job != null) {
                active = job.isActive();
            } else {
                active = null;
            }
            // Only an in-flight request reports a failure; if the job already finished or never
            // started, nothing is sent here.
            if (active != null ? active.booleanValue() : false) {
                Job runningJob = this.connectionJob;
                if (runningJob != null) {
                    // The coroutine may also call sendResponse from its finally block; the
                    // responded flag keeps only the first call.
                    runningJob.cancel(null);
                }
                this.connectionJob = null;
                JSONObject object = new JSONObject();
                object.put("result", false);
                object.put("failureReason", "APP_NOT_RESPONDING");
                // The callback receives {"result":false,"failureReason":"APP_NOT_RESPONDING"} as a
                // JSON string.
                sendResponse(object.toString());
            }
        } catch (Throwable throwable) {
            // JSONObject.put declares JSONException, and rethrowUnchecked lets it escape without
            // wrapping.
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinderService) {
        // establishBridge needs only the binding, so no transaction starts and no response is sent
        // from here.
        if (((String) this.request.payload).equals("establishBridge")) {
            return;
        }
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // The IO scheduler keeps the blocking transact off the main thread.
        this.connectionJob = CoroutineHost.launch(CoroutineScopeKt.CoroutineScope(DefaultIoScheduler.INSTANCE), null, new BridgeConnectCoroutine(this, iBinderService, null), 3);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        try {
            InsertionAdapter.log("SdkToApp", "disconnected", null);
            Job job = this.connectionJob;
            Boolean active;
            if (job != null) {
                active = job.isActive();
            } else {
                active = null;
            }
            if (active != null ? active.booleanValue() : false) {
                Job runningJob = this.connectionJob;
                if (runningJob != null) {
                    runningJob.cancel(null);
                }
                this.connectionJob = null;
                JSONObject object = new JSONObject();
                object.put("result", false);
                object.put("failureReason", "APP_NOT_RESPONDING");
                sendResponse(object.toString());
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
