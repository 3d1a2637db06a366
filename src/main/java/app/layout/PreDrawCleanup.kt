/*
 * Runs when a size wait is cancelled and detaches the pre-draw listener, so it stops firing for a
 * coroutine that no longer waits.
 */
package app.layout

import android.view.ViewTreeObserver

class PreDrawCleanup(
   val view: ViewSizeResolver<*>,
   val observer: ViewTreeObserver,
   val listener: PreDrawListener
) : (Throwable?) -> Unit {
   override fun invoke(cause: Throwable?) {
      if (observer.isAlive) {
         observer.removeOnPreDrawListener(listener)
      } else {
         // The ViewTreeObserver is dead, remove from it's replacement instead.
         view.view.viewTreeObserver.removeOnPreDrawListener(listener)
      }
   }

}
