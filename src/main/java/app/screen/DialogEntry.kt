package app.screen

import androidx.compose.runtime.Composable

/**
 * A dialog of a screen, shown while the screen's dialog state equals its type.
 */
class DialogEntry(
    type: DialogComponentType,
    val content: @Composable DialogScope.() -> Unit
) : ComponentSpec(type)
