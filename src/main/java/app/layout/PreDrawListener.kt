/*
 * On each pre-draw pass, checks getCachedSize for the view. Once that yields a size, the listener
 * unregisters itself and resumes the waiting coroutine with it.
 */
package app.layout

import android.view.ViewTreeObserver
import app.sizing.getCachedSize
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class PreDrawListener(
   val view: ViewSizeResolver<*>,
   val observer: ViewTreeObserver,
   val continuation: CancellableContinuation<Size2>
) : ViewTreeObserver.OnPreDrawListener {

   /**
    * Makes sure the continuation is resumed at most once, because resuming it a second time would
    * throw.
    */
   var resumed = false

   override fun onPreDraw(): Boolean {
      val cachedSize = getCachedSize(view)

      if (cachedSize != null) {
         if (observer.isAlive) {
            observer.removeOnPreDrawListener(this)
         } else {
            // The ViewTreeObserver is dead, remove it from the replacement instead.
            view.view.viewTreeObserver.removeOnPreDrawListener(this)
         }
         if (!resumed) {
            resumed = true
            continuation.resume(cachedSize)
         }
      }

      // Returning true lets drawing go ahead.
      return true
   }
}
