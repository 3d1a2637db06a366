/*
 * On disposal, isLoading is set back to true if the helper's playWhenReady is still set.
 */
package app.mantra

import androidx.compose.runtime.DisposableEffectResult
import app.compose.effects.SearchViewModel

class ViewModelUpdateListener(
    @JvmField val viewModel: SearchViewModel
) : DisposableEffectResult {

    override fun dispose() {
        if (viewModel.helper.playWhenReady.value) {
            viewModel.isLoading = true
        }
    }
}
