/*
 * Color helpers that GradientBrushes uses to re-alpha palette colors and to wrap one color as a
 * Brush.
 */
package app.audio.playback

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpaces

object ColorUtils {
    /**
     * Keeps the color's red, green and blue components, replaces its alpha on a 0 to 1 scale, and
     * builds the result in sRGB.
     */
    fun withAlpha(
        alpha: Float,
        color: Color,
    ): Color {
        val red = color.red
        val green = color.green
        val blue = color.blue

        return Color(
            red,
            green,
            blue,
            alpha,
            ColorSpaces.Srgb,
        )
    }

    /**
     * Both stops hold the same color, so the brush paints one flat color.
     */
    fun solidBrush(color: Color) =
        Brush.verticalGradient(
            colorStops =
                arrayOf(
                    0f to color,
                    1f to color,
                ),
        )
}
