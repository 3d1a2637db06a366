/*
 * Runs one of three deferred callbacks, chosen by type. Type 0 delivers a synchronous result to a
 * result registry, type 1 forwards a paired event to a player engine, and any other type reports a
 * camera device error. The constructors only store fields and all work happens in run, so the
 * object can be posted and executed later.
 */
package app.camera.runnable;

import android.hardware.camera2.CameraDevice;
import android.util.Pair;

import contracts.ResultContract;
import devicestate.DeviceCallbacks;
import engine.PlayerEngine;
import results.ResultCallback;
import results.ResultDispatcher;
import source.SourceDescriptor;

import java.io.Serializable;

public final class CallbackRunnable implements Runnable {

    public final Object target;
    public final Object argument;
    public final int code;

    /**
     * Selects the branch in run; target and argument are cast to whatever that branch expects.
     */
    public final int type;

    /**
     * Builds the type 0 form, in which code is the request code that the registry maps to a result
     * key.
     */
    public CallbackRunnable(AppContainer.ResultRegistry target, int code, ResultContract.SyncResult result) {
        this.type = 0;
        this.target = target;
        this.code = code;
        this.argument = result;
    }

    /**
     * code becomes the error code in the default branch and the third event argument for type 1.
     */
    public CallbackRunnable(int code, int type, Object target, Object argument)
    {
        this.type = type;
        this.target = target;
        this.argument = argument;
        this.code = code;
    }

    @Override
    public void run() {
        switch (this.type) {
            case 0:
                Serializable result = ((ResultContract.SyncResult) this.argument).value;
                ResultDispatcher registry = (AppContainer.ResultRegistry) this.target;
                // A request code with no key drops the result without any effect.
                String s = (String) registry.requestKeys.get(this.code);
                if (s != null) {
                    ResultDispatcher.CallbackHolder holder = (ResultDispatcher.CallbackHolder) registry.callbacks.get(s);

                    // With no callback registered for the key, the result is parked in
                    // pendingResults and any cachedResults entry for the key is cleared, so a
                    // later registration can collect it.
                    if ((holder != null ? holder.callback : null) == null) {
                        registry.cachedResults.remove(s);
                        registry.pendingResults.put(s, result);
                    } else {
                        ResultCallback callback = holder.callback;
                        // The callback fires only while the key is still in launchedKeys, and
                        // removing the key stops a second delivery for the same launch.
                        if (registry.launchedKeys.remove(s)) {
                            callback.onResult(result);
                        }
                    }
                }
                return;
            case 1:
                PlayerEngine playerEngine = ((androidx.media3.exoplayer.h_2.a_2) this.target).this$0.h;
                // The pair holds an Integer first and a source key second.
                Pair pair = (Pair) this.argument;
                playerEngine.onEvent((Integer) pair.first, (SourceDescriptor.Key) pair.second, this.code);
                return;
            default:
                DeviceCallbacks.Forwarder forwarder = (DeviceCallbacks.Forwarder) this.target;
                forwarder.callback.onError((CameraDevice) this.argument, this.code);
        }
    }
}
