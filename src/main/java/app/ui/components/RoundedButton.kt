/*
 * A `PagerItem` whose brush is always `GradientBrushes.fadeBrush` with 1f and the charcoal palette
 * color. The caller supplies only the icon, size and click action.
 */
package app.ui.components

import androidx.annotation.DrawableRes
import app.audio.playback.ColorPalette
import app.audio.playback.GradientBrushes

internal class RoundedButton(
    @DrawableRes icon: Int,
    size: Float,
    onClick: () -> Unit
) : PagerItem(
    iconRes = icon,
    brush = GradientBrushes.fadeBrush(
        1f,
        ColorPalette.MaterialColors.charcoal
    ),
    size = size,
    onClick = onClick
) {
    /**
     * Secondary constructor that fixes the size at 24f.
     */
    constructor(
        @DrawableRes icon: Int,
        onClick: () -> Unit
    ) : this(icon, 24f, onClick)
}
