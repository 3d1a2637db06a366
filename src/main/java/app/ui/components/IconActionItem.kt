/*
 * Builds a PagerItem from only an icon and a click handler, fixing the background to
 * GradientBrushes.fadeBrush(1f, black) and the padding to 24f.
 */
package app.ui.components

import app.audio.playback.ColorPalette
import app.audio.playback.GradientBrushes

class IconActionItem(
    icon: Int,
    onClick: () -> Unit
) : PagerItem(
    icon,
    GradientBrushes.fadeBrush(1f, ColorPalette.MaterialColors.black),
    24f,
    onClick
)
