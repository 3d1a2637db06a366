/*
 * Wraps content run with a TopBarScope receiver, keyed to TopBarComponentType.DEFAULT.
 */
package app.screen

import androidx.compose.runtime.Composable

class BottomSheetSpec(
    val content: @Composable TopBarScope.() -> Unit
) : ComponentSpec(TopBarComponentType.DEFAULT) {
}
