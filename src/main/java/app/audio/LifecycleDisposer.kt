/*
 * Removes the stop observer from the owner's lifecycle when the disposable effect that added it
 * ends.
 */
package app.audio

import androidx.lifecycle.LifecycleOwner
import androidx.compose.runtime.DisposableEffectResult

internal class LifecycleDisposer(
  private val owner: LifecycleOwner,
  private val observer: StopLifecycleObserver
) : DisposableEffectResult {
  override fun dispose() {
    owner.lifecycle.removeObserver(observer)
  }
}
