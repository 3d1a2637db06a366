/*
 * Marks the screen inactive when the disposable effect leaves composition.
 */
package app.mantra

import androidx.compose.runtime.DisposableEffectResult

class ScreenDisposable(
    private val viewModel: SuggestedMantraScreen,
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.setActive(false)
    }
}
