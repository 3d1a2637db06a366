/*
 * Supplies what a backend needs at creation: the app context, a backend name and two clocks.
 */
package app.transport;

import android.content.Context;

import time.Clock;

public abstract class CreationContext {
    public abstract Context getApplicationContext();

    public abstract String getBackendName();

    public abstract Clock getMonotonicClock();

    public abstract Clock getWallClock();
}
