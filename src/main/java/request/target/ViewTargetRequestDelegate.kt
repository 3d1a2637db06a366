/*
 * Ties one image request for a view target to a lifecycle. start registers this delegate and, if
 * the target is a LifecycleObserver, the target as observers. It then records itself as the view's
 * current request, which tears down whichever delegate the manager held before. Destroying the
 * lifecycle disposes the view's request manager. checkAttached cancels with a
 * CancellationException when the view is not attached to a window.
 */
package request.target

import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.bundle.SwitchDispatcher
import app.util.requestManager
import image.loader.RealImageLoader
import image.target.ViewTarget
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

internal class ViewTargetRequestDelegate(
    val imageLoader: RealImageLoader,
    val request: ImageRequest,
    val target: ViewTarget<*>,
    val lifecycle: Lifecycle,
    val job: Job
) : Disposable {

    override fun start() {
        lifecycle.addObserver(this)
        if (target is LifecycleObserver) {
            lifecycle.removeObserver(target)
            lifecycle.addObserver(target)
        }

        target.view.requestManager.setCurrentRequest(this)
    }

    override fun dispose() {
    }

    override fun onCreate(owner: LifecycleOwner) {
        SwitchDispatcher.checkOwner(owner)
    }

    @MainThread
    override fun onStart(owner: LifecycleOwner) {
    }

    @MainThread
    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        target.view.requestManager.dispose()
    }

    @MainThread
    override fun onPause(owner: LifecycleOwner) {
    }

    override fun checkAttached() {
        if (target.view.isAttachedToWindow) {
            return
        }

        val manager = target.view.requestManager

        // Registered before throwing, so that onViewAttachedToWindow finds this delegate and runs
        // the request again once the view attaches.
        manager.setCurrentRequest(this)
        throw CancellationException("'ViewTarget.view' must be attached to a window.")
    }
}
