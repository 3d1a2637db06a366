/*
 * Returns the size from getCachedSize at once when there is one. Otherwise it suspends, registers
 * a PreDrawListener that resumes with the size, and adds a PreDrawCleanup that removes the
 * listener on cancellation.
 */
package app.layout

import android.view.View
import app.sizing.getCachedSize
import kotlinx.coroutines.suspendCancellableCoroutine

class ViewSizeResolver<T : View>(
   override val view: T
) : ViewSizeProvider<T> {

   override suspend fun resolve(): Size2 {
      return getCachedSize(this) ?: suspendCancellableCoroutine { continuation ->
         val viewTreeObserver = view.viewTreeObserver
         val preDrawListener = PreDrawListener(this, viewTreeObserver, continuation)

         viewTreeObserver.addOnPreDrawListener(preDrawListener)

         // Without this, cancelling would leave the listener attached, still holding the
         // continuation.
         continuation.invokeOnCancellation(
            PreDrawCleanup(this, viewTreeObserver, preDrawListener)
         )
      }

   }

   override fun equals(other: Any?): Boolean {
      return this === other || (other is ViewSizeResolver<*> && view == other.view)
   }

   override fun hashCode(): Int {
      return view.hashCode() * 31 + 1231
   }
}
