/*
 * Keeps, for one view, the current delegate and the ViewResult of its latest job.
 * setCurrentRequest tears down the previous delegate's job and observers. A detach does the same
 * teardown but keeps the delegate, so the next attach can run its request again and pass the new
 * Deferred to getOrCreateRequest. getOrCreateRequest then reuses the existing ViewResult once.
 * dispose cancels and clears everything, with the delegate teardown run on the main dispatcher.
 */
package request.target

import android.os.Looper
import android.view.View
import androidx.annotation.GuardedBy
import androidx.lifecycle.LifecycleObserver
import app.internal.util.ViewResult
import app.util.requestManager
import image.target.ViewTarget
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal class ViewTargetRequestManager(
    private val view: View
) : View.OnAttachStateChangeListener {

    private var delegate: ViewTargetRequestDelegate? = null


    @GuardedBy("this")
    private var job: Job? = null

    @GuardedBy("this")
    private var result: ViewResult? = null

    /**
     * Set by onViewAttachedToWindow and cleared by the next main-thread getOrCreateRequest, so at
     * most one reuse follows each attach.
     */
    private var attached: Boolean = false

    @Synchronized
    fun getOrCreateRequest(job: Deferred<*>): ViewResult {
        // Check if we can reuse the current request.
        val currentResult = result
        // All three conditions must hold: a call from a background thread after a re-attach still
        // builds a fresh ViewResult and leaves attached true.
        if (currentResult != null &&
            Looper.myLooper() == Looper.getMainLooper() &&
            attached
        ) {
            // Reuse the current result once after the view was re-attached on the main thread,
            // with the restarted job.
            this.attached = false
            currentResult.job = job
            return currentResult
        }

        // Otherwise create and return a new request.
        this.job?.cancel(null)
        this.job = null
        return ViewResult().also {
            it.view = view
            it.job = job
            result = it
        }
    }

    fun setCurrentRequest(delegate: ViewTargetRequestDelegate) {
        // Release the previous request before replacing it.
        val current = this.delegate
        if (current != null) {
            current.job.cancel(null)
            val target = current.target
            if (target is LifecycleObserver) {
                current.lifecycle.removeObserver(target)
            }
            current.lifecycle.removeObserver(current)
        }
        this.delegate = delegate
    }

    fun dispose() {
        synchronized(this) {
            job?.cancel(null)
            // Main.immediate runs the block inline when already on the main thread and otherwise
            // posts it, so observers are always removed on the main thread.
            job = GlobalScope.launch(Dispatchers.Main.immediate) {
                val current = delegate
                if (current != null) {
                    current.job.cancel(null)
                    val target = current.target
                    if (target is LifecycleObserver) {
                        current.lifecycle.removeObserver(target)
                    }
                    current.lifecycle.removeObserver(current)
                }
                delegate = null
            }
            this.result = null
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        val delegate = delegate ?: return
        attached = true
        val imageLoader = delegate.imageLoader
        val request = delegate.request
        // Runs the stored request again in the loader's scope without awaiting it; the resulting
        // Deferred becomes the job of the view's ViewResult.
        val job = imageLoader.scope.async { imageLoader.execute(request) }

        val target = request.target
        if(target is ViewTarget<*>){
            target.view.requestManager.getOrCreateRequest(job)
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        val current = delegate
        if (current != null) {
            current.job.cancel(null)
            val target = current.target
            if (target is LifecycleObserver) {
                current.lifecycle.removeObserver(target)
            }
            current.lifecycle.removeObserver(current)
        }
    }
}
