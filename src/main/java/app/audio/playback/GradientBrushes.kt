/*
 * Builds the app's reusable Compose brushes once, when the object is first accessed, from
 * ColorPalette colors, ColorUtils.withAlpha and literal ARGB values. The fadeBrush helper wraps
 * one color at a fixed alpha as a flat horizontal brush. Several properties call fadeBrush above
 * its declaration, which works because it is a function rather than a property. Every other brush
 * lists color stops in rising order, with offsets running from 0 at the start edge to 1 at the far
 * edge. Colors blend linearly between stops, and past the last stop the last color is held.
 */
package app.audio.playback

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object GradientBrushes {

    /**
     * Flat black at 70% alpha across the whole area.
     */
    val primaryGradient = fadeBrush(0.7f, ColorPalette.MaterialColors.black)
    val accentGradient  = fadeBrush(1.0f, ColorPalette.MaterialColors.white)
    val shadowGradient  = fadeBrush(0.10f, ColorPalette.MaterialColors.white)
    val backgroundGradient = fadeBrush(1.0f, ColorPalette.MaterialColors.black)
    val overlayGradient    = fadeBrush(0.40f, ColorPalette.MaterialColors.black)

    val goldGradient        = fadeBrush(1.0f, ColorPalette.SaffronColors.saffronGlow)
    /**
     * Alpha 0 means this brush paints nothing visible.
     */
    val transparentGradient = fadeBrush(0f, ColorPalette.transparentColor)
    val glowGradient = fadeBrush(0.10f, ColorPalette.SaffronColors.saffronGlow)

    /**
     * Horizontal fade of saffronLight: clear at both edges and half opacity at the center, so the
     * middle shows and the sides vanish.
     */
    val cardGradient = Brush.horizontalGradient(
        colorStops = arrayOf(
            0.0f to ColorUtils.withAlpha(0.0f, ColorPalette.SaffronColors.saffronLight),
            0.5f to ColorUtils.withAlpha(0.5f, ColorPalette.SaffronColors.saffronLight),
            1.0f to ColorUtils.withAlpha(0.0f, ColorPalette.SaffronColors.saffronLight)
        )
    )

    /**
     * Black alpha climbs from 0 at the top to 0.1 at 10% of the height, then stays at 0.1 to the
     * bottom.
     */
    val progressGradient = Brush.verticalGradient(
        colorStops = arrayOf(
            0.0f to ColorUtils.withAlpha(0.0f, ColorPalette.MaterialColors.black),
            0.1f to ColorUtils.withAlpha(0.1f, ColorPalette.MaterialColors.black),
            1.0f to ColorUtils.withAlpha(0.1f, ColorPalette.MaterialColors.black)
        )
    )

    init {
        Brush.verticalGradient(
            colorStops = arrayOf(
                0.0f to ColorPalette.MaterialColors.white,
                1.0f to ColorUtils.withAlpha(0.5f, ColorPalette.SaffronColors.saffronLight)
            )
        )
    }

    /**
     * White at the top blends to the 0xFEF4E4 color by mid-height, which is then held to the
     * bottom.
     */
    val heroGradient = Brush.verticalGradient(
        colorStops = arrayOf(
            0.0f to ColorPalette.MaterialColors.white,
            0.5f to Color(0xFFFEF4E4),
            1.0f to Color(0xFFFEF4E4)
        )
    )

    /**
     * Darkens downward: transparent at the top, black at alpha 0x33 (20%) midway and 0x66 (40%) at
     * the bottom.
     */
    val sunriseGradient = Brush.verticalGradient(
        colorStops = arrayOf(
            0.0f to ColorPalette.transparentColor,
            0.5f to Color(0x33000000),
            1.0f to Color(0x66000000)
        )
    )

    /**
     * Black at alpha 0x44 (about 27%) on the top and bottom edges fades to clear by 20% and
     * returns from 80%, leaving the middle 60% untouched.
     */
    val nightGradient = Brush.verticalGradient(
        colorStops = arrayOf(
            0.0f to Color(0x44000000),
            0.2f to Color(0x00000000),
            0.8f to Color(0x00000000),
            1.0f to Color(0x44000000)
        )
    )

    val skyGradient = Brush.verticalGradient(
        colorStops = arrayOf(
            0.0f to Color(0xFFFFFFFF),
            1.0f to Color(0xFFFFF5ED)
        )
    )

    val creamGradient = Brush.verticalGradient(
        colorStops = arrayOf(
            0.0f to Color(0xFFFFFFFF),
            1.0f to Color(0xFFFFF8E1)
        )
    )

    init {
        Brush.verticalGradient(
            colorStops = arrayOf(
                0.0f to Color(0xFFDCF0FF),
                0.5f to Color(0xFFD9E4FF),
                1.0f to Color(0xFFFFD6B2)
            )
        )
        Brush.verticalGradient(
            colorStops = arrayOf(
                0.0f to Color(0xFF39A9F9),
                1.0f to Color(0xFF126CAD)
            )
        )
        Brush.verticalGradient(
            colorStops = arrayOf(
                0.0f to Color(0xFFF89752),
                1.0f to Color(0xFFDB302D)
            )
        )
    }

    val lotusGradient = Brush.horizontalGradient(
        colorStops = arrayOf(
            0.0f to Color(0xFFF6C145),
            0.5f to Color(0xFFDE9F0C),
            1.0f to Color(0xFFCD9208)
        )
    )

    /**
     * White at the top reaches ColorPalette.textColor at 60% of the height, then holds it.
     */
    val textOverlayGradient = Brush.verticalGradient(
        colorStops = arrayOf(
            0.0f to ColorPalette.MaterialColors.white,
            0.6f to ColorPalette.textColor,
            1.0f to ColorPalette.textColor
        )
    )

    val dawnGradient = Brush.verticalGradient(
        colorStops = arrayOf(
            0.0f to Color(0xFFEC5858),
            0.5f to Color(0xFFF67A24),
            1.0f to Color(0xFFB43D50)
        )
    )

    val emberGradient = Brush.horizontalGradient(
        colorStops = arrayOf(
            0.0f to Color(0xFFFF5D2C),
            1.0f to Color(0xFFFE3E5E)
        )
    )

    /**
     * Starts at alpha 0x77 (about 47%) of the 0xFEF4E4 color and ends at opaque white.
     */
    val mistGradient = Brush.verticalGradient(
        colorStops = arrayOf(
            0.0f to Color(0x77FEF4E4),
            1.0f to ColorPalette.MaterialColors.white
        )
    )

    /**
     * Runs left to right from tangerine, through vermilion at the middle, to opaque black.
     */
    val crimsonShadowGradient = Brush.horizontalGradient(
        colorStops = arrayOf(
            0.0f to ColorPalette.AccentColors.tangerine,
            0.5f to ColorPalette.AccentColors.vermilion,
            1.0f to Color(0xFF000000)
        )
    )

    /**
     * Vermilion at the top turns fully black by 30% of the height and stays black.
     */
    val forestGradient = Brush.verticalGradient(
        colorStops = arrayOf(
            0.0f to ColorPalette.AccentColors.vermilion,
            0.3f to Color(0xFF000000),
            1.0f to Color(0xFF000000)
        )
    )

    init {
        Brush.horizontalGradient(
            colorStops = arrayOf(
                0.0f to Color(0xFF000000),
                0.3f to ColorPalette.AccentColors.scarlet,
                1.0f to ColorPalette.AccentColors.vermilion
            )
        )
    }

    /**
     * Symmetric: vermilion at both ends and solid black between 30% and 70%.
     */
    val tideGradient = Brush.verticalGradient(
        colorStops = arrayOf(
            0.0f to ColorPalette.AccentColors.vermilion,
            0.3f to Color(0xFF000000),
            0.7f to Color(0xFF000000),
            1.0f to ColorPalette.AccentColors.vermilion
        )
    )

    /**
     * The stops end at 0.1, so the scarlet-to-crimson blend fills only the first tenth of the
     * width and crimson covers the rest.
     */
    val fadeGradient = Brush.horizontalGradient(
        colorStops = arrayOf(
            0.0f to ColorPalette.AccentColors.scarlet,
            0.1f to ColorPalette.AccentColors.crimson
        )
    )


    /**
     * Vertical blend from rose at the top to coral at the bottom.
     */
    val twilightGradient = Brush.verticalGradient(
        colorStops = arrayOf(
            0.0f to ColorPalette.AccentColors.rose,
            1.0f to ColorPalette.AccentColors.coral
        )
    )

    /**
     * Brush of a single color at the given alpha
     */
    fun fadeBrush(alpha: Float, color: Color) = Brush.horizontalGradient(
        colorStops = arrayOf(
            0.0f to ColorUtils.withAlpha(alpha, color),
            1.0f to ColorUtils.withAlpha(alpha, color)
        )
    )
}
