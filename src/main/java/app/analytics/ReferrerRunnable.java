/*
 * Packs three unrelated jobs into one Runnable, chosen by the kind that each constructor fixes.
 * Kind 0 requests the install referrer for a package, 1 reports a disconnected component to a
 * listener's monitor, and 2 makes a call on its target with the stored argument and routes the
 * outcome. target and argument are held as Object and cast back in run, so each kind relies on the
 * constructor that set it.
 */
package app.analytics;

import android.content.ComponentName;
import android.os.Bundle;

import j$.util.Objects;

public final class ReferrerRunnable implements Runnable {
    public final int kind;
    public final Object argument;
    public final Object target;

    public ReferrerRunnable(ReferrerRequest target, com.google.android.gms.internal.measurement.P_2 argument, ReferrerRequest request) {
        this.kind = 0;
        this.argument = argument;
        this.target = target;
    }

    public ReferrerRunnable(ConnectionListener target, ComponentName argument) {
        this.kind = 1;
        this.argument = argument;
        this.target = target;
    }

    public ReferrerRunnable(z8.o_2 target, z8.i_2 argument) {
        this.kind = 2;
        this.argument = argument;
        // Only this constructor rejects a null target.
        Objects.requireNonNull(target);
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // The hub's task queue is drained before the request bundle is built and again
                // after the call, whether that call returned, returned null or threw.
                ReferrerRequest request = (ReferrerRequest) this.target;
                MeasurementHub preMeasurementHub = request.playStoreCompat.measurement;
                TaskQueue taskQueue = preMeasurementHub.taskQueue;
                MeasurementHub.checkInitialized(taskQueue);
                taskQueue.drain();
                Bundle params = new Bundle();
                params.putString("package_name", request.packageName);
                try {
                    // A null response and an exception are both only logged; neither skips the
                    // second drain.
                    if (((com.google.android.gms.internal.measurement.P_2) this.argument).R(params) == null) {
                        Logger2 logger2 = preMeasurementHub.logger;
                        MeasurementHub.checkInitialized(logger2);
                        logger2.error.log("Install Referrer Service returned a null response");
                    }
                } catch (Exception e) {
                    Logger2 logger22 = preMeasurementHub.logger;
                    MeasurementHub.checkInitialized(logger22);
                    String message = e.getMessage();
                    logger22.error.log(message, "Exception occurred while retrieving the Install Referrer");
                }
                TaskQueue taskQueue2 = preMeasurementHub.taskQueue;
                MeasurementHub.checkInitialized(taskQueue2);
                taskQueue2.drain();
                throw new IllegalStateException("Unexpected call on client side");
            case 1:
                ((ConnectionListener) this.target).monitor.onDisconnected((ComponentName) this.argument);
                return;
            default:
                z8.o_2 continuationTask = (z8.o_2) this.target;
                z8.i_2 task;
                try {
                    task = (z8.i_2) continuationTask.x.n((z8.i_2) this.argument);
                } catch (z8.g e2) {
                    // When a z8.g carries an Exception as its cause, that cause is passed to y
                    // instead of the wrapper; a wrapper with any other cause is passed as is.
                    if (e2.getCause() instanceof Exception) {
                        Exception cause = (Exception) e2.getCause();
                        continuationTask.y.q(cause);
                        return;
                    }
                    continuationTask.y.q(e2);
                    return;
                } catch (Exception e3) {
                    continuationTask.y.q(e3);
                    return;
                }
                // A null result is passed to f as a NullPointerException and none of the three
                // calls below is made.
                if (task == null) {
                    continuationTask.f(new NullPointerException("Continuation returned null"));
                    return;
                }
                // The target is passed to three calls on the result, all with this same executor.
                z8.w_2 executor = z8.k_2.b;
                task.e(executor, continuationTask);
                task.d(executor, continuationTask);
                task.a(executor, continuationTask);
                return;
        }
    }
}
