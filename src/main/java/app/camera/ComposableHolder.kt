/*
 * Holds a shared composable lambda that draws nothing when invoked.
 */
package app.camera

import androidx.compose.runtime.Composable

object ComposableHolder {
    val lambda: @Composable () -> Unit = {
        // Intentionally empty
    }
}
