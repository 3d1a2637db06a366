/*
 * Compose disposal result that detaches the given observer from the owner's lifecycle when the
 * effect leaves composition.
 */
package app.feed.actions

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleDisposable(
    private val lifecycle:LifecycleOwner,
    private val observer: LifecycleObserver
) :DisposableEffectResult{
    override fun dispose() {
        lifecycle.lifecycle.removeObserver(observer)
    }

}
