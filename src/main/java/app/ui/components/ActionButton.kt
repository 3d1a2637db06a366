/*
 * Adapts PagerItem so the size can be given as a Dp; only its raw float value is passed on.
 */
package app.ui.components

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp

class ActionButton(
    contentRes: Int,
    gradientBrushes: Brush,
    size: Dp,
    onClick: () -> Unit
) : PagerItem(contentRes, gradientBrushes, size.value, onClick)
