/*
 * A disposal result whose dispose step does nothing when the effect leaves.
 */
package app.screen

import androidx.compose.runtime.DisposableEffectResult

class NoOpCallback : DisposableEffectResult {
    override fun dispose() {}
}
