/*
 * Tracks whether a lifecycle sits between start and stop by writing restoreAllowed on the
 * SavedStateController passed in: true on ON_START, false on ON_STOP.
 */
package app.savedstate;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class VisibilityObserver implements LifecycleEventObserver {
    public final SavedStateController owner;

    public VisibilityObserver(SavedStateController savedStateController) {
        this.owner = savedStateController;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Every other event, ON_RESUME and ON_DESTROY included, leaves the flag as it was.
        if (event == Lifecycle.Event.ON_START) {
            this.owner.restoreAllowed = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            this.owner.restoreAllowed = false;
        }
    }
}
