package app.feed.actions

import androidx.lifecycle.LifecycleOwner
import app.functions.EffectDisposable

class LifecycleDisposable(
    private val lifecycle:LifecycleOwner,
    private val observer: LifecycleStateObserver
) :EffectDisposable{
    /**
     * Removing the observer stops it from receiving further lifecycle events.
     */
    override fun dispose() {
        lifecycle.lifecycle.removeObserver(observer)
    }

}
