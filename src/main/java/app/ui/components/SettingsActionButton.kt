package app.ui.components

import androidx.compose.ui.unit.dp
import app.audio.playback.AccentColors
import app.audio.playback.GradientBrushes

/**
 * PagerItem with the size fixed at 24dp and a rose fadeBrush.
 */
class SettingsActionButton(
    contentRes: Int,
    onClick: () -> Unit
) : PagerItem(
    contentRes = contentRes,
    gradientBrushes = GradientBrushes.fadeBrush(1f, AccentColors.rose),
    size = 24.dp,
    onClick = onClick
)
