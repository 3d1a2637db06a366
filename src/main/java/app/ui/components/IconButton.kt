/*
 * Pager item built from a caller-supplied drawable, tint brush, icon size and click handler.
 */
package app.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Brush

class IconButton(
    @DrawableRes icon: Int,
    tint: Brush,
    iconSize: Float,
    onClick: () -> Unit,
) : PagerItem(icon, tint, iconSize, onClick)
