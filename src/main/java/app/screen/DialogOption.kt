/*
 * Label, text colour (slate by default) and click action for one DialogOptions button.
 */
package app.screen

import androidx.compose.ui.graphics.Color
import app.audio.playback.ColorPalette.MaterialColors

data class DialogOption(
    val label: String,
    val color: Color = MaterialColors.slate,
    val onClick: () -> Unit
)
