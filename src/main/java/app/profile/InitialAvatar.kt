/*
 * Draws a square avatar. It is filled with a colour taken from the name's hash, with the name's
 * first character upper-cased and centred in white.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import app.audio.playback.ColorPalette
import app.ui.components.StyledText
import app.ui.components.TextStyle

/** Deterministic color avatar with a single initial character. */
@Composable
fun InitialAvatar(name: String) {
    // The colour is recomputed only when name changes, so equal names always get the same colour.
    val bgColor = remember(name) {
        val hash = name.hashCode()
        // Red takes the hash's third byte, 0 to 255, while green and blue take the second and low
        // bytes modulo 128. For example, hash 0x00FF80C0 gives r=255, g=0 and b=64.
        val r = ((hash and 0xFF0000) shr 16) % 256
        val g = ((hash and 0x00FF00) shr 8)  % 128
        val b = (hash and 0x0000FF)           % 128
        Color(r, g, b).toArgb()
    }
    // An empty name shows '?'.
    val initial = name.firstOrNull()?.uppercaseChar() ?: '?'
    Box(
        modifier = Modifier.fillMaxSize().background(Color(bgColor), RectangleShape),
        contentAlignment = Alignment.Center
    ) {
        StyledText(
            text = initial.toString(),
            style = TextStyle.TitleLargeB,
            color = ColorPalette.MaterialColors.white
        )
    }
}
