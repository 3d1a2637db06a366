/*
 * Fixes the size at 24 and uses a rose fade brush, so callers only supply an icon and a click
 * action.
 */
package app.ui.components

import app.audio.playback.ColorPalette.AccentColors
import app.audio.playback.GradientBrushes

class SettingsActionButton(
    contentRes: Int,
    onClick: () -> Unit
) : PagerItem(
    iconRes = contentRes,
    brush = GradientBrushes.fadeBrush(1f, AccentColors.rose),
    size = 24f,
    onClick = onClick
)
