/*
 * Holds an application context with a wall clock and a monotonic clock. The constructor takes the
 * wall clock first, which is not the order the fields are declared in.
 */
package app.transport;

import android.content.Context;

import time.Clock;

public final class ServiceDependencies {
    public final Context appContext;
    public final Clock monotonicClock;
    public final Clock wallClock;

    public ServiceDependencies(Context appContext, Clock wallClock, Clock monotonicClock) {
        this.appContext = appContext;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
    }
}
