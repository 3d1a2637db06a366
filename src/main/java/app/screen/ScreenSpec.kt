/*
 * Wraps ComponentMarker content, keyed to BackgroundComponentType.DEFAULT.
 */
package app.screen

import androidx.compose.runtime.Composable

class ScreenSpec(
    val content: @Composable ComponentMarker.() -> Unit
) : ComponentSpec(BackgroundComponentType.DEFAULT) {
}
