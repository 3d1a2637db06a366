/*
 * Wraps content in a full-width white box with a 1 dp border in the border color and 16 dp rounded
 * corners. The height argument sets the horizontal outer padding, and the vertical padding is
 * fixed at 8 dp.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.audio.playback.ColorPalette

@Composable
fun Card(context: Boolean = true, height: Dp = Dimens.defaultPadding, content: @Composable () -> Unit) {
    val borderStroke = BorderStroke(1.dp, ColorPalette.borderColor)
    // Padding comes first, so the border, clip and background all sit inside that margin. The clip
    // cuts the background and the content to the same rounded shape.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = height, vertical = 8.dp)
            .border(borderStroke, RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp))
            .background(ColorPalette.MaterialColors.white, RoundedCornerShape(16.dp)),
    ) { content() }
}
