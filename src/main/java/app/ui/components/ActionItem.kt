/*
 * Passes an icon, background brush, padding and click handler unchanged to the PagerItem
 * constructor.
 */
package app.ui.components

import androidx.compose.ui.graphics.Brush

class ActionItem(
    icon: Int,
    background: Brush,
    padding: Float,
    onClick: () -> Unit
) : PagerItem(icon, background, padding, onClick)
