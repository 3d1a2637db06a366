/*
 * Keeps saved-state bookkeeping for a ComposeHostActivity and registers a VisibilityObserver on
 * its lifecycle.
 */
package app.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import app.sqlite.TaskDispatcher
import app.coroutine.CoroutineHost
import v5.ComposeHostActivity

class SavedStateController(private val owner: ComposeHostActivity, private val registry: TaskDispatcher) {
    private val components: CoroutineHost = CoroutineHost()
    private val providers: LinkedHashMap<String, Any> = LinkedHashMap()
    private var restoredState: Bundle? = null
    private var attached = false
    private var restored = false
    @JvmField var restoreAllowed = true

    /**
     * Must run while the owner's lifecycle is still INITIALIZED, and only once; a failed check
     * throws IllegalStateException, and registry.get() runs before the observer is added.
     */
    fun attachToLifecycle() {
        check(owner.lifecycle.currentState === Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        check(!attached) {"SavedStateRegistry was already attached."}
        registry.get()
        owner.lifecycle.addObserver(VisibilityObserver(this))
        attached = true
    }

}
