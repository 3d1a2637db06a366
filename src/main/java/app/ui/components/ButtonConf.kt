/*
 * Bundles the three brushes and the horizontal padding that style a button, and offers named
 * preset styles. Callers pick a preset from the companion object or build their own; every style
 * field is a Brush, so plain colors are wrapped with solidBrush first.
 */
package app.ui.components

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.audio.playback.ColorPalette
import app.audio.playback.ColorUtils
import app.audio.playback.GradientBrushes

/**
 * horizontalPadding defaults to 32 dp; among the presets only Outlined overrides it, with 8 dp.
 */
data class ButtonConf(
    val textBrush: Brush,
    val borderBrush: Brush,
    val backGroundBrush: Brush,
    val horizontalPadding: Dp = 32.dp,
) {
    /**
     * Every preset except Text uses the gold gradient as its border.
     */
    companion object {
        val Primary =
            ButtonConf(
                textBrush = GradientBrushes.accentGradient,
                borderBrush = GradientBrushes.goldGradient,
                backGroundBrush = ColorUtils.solidBrush(ColorPalette.SaffronColors.saffronGlow),
            )

        val Secondary =
            ButtonConf(
                textBrush = GradientBrushes.goldGradient,
                borderBrush = GradientBrushes.goldGradient,
                backGroundBrush = ColorUtils.solidBrush(ColorPalette.MaterialColors.white),
            )

        val Tertiary =
            ButtonConf(
                textBrush = GradientBrushes.primaryGradient,
                borderBrush = GradientBrushes.goldGradient,
                backGroundBrush = ColorUtils.solidBrush(ColorPalette.surfaceColor),
            )

        /**
         * Same brushes as Secondary; the only difference is the narrower 8 dp padding.
         */
        val Outlined =
            ButtonConf(
                textBrush = GradientBrushes.goldGradient,
                borderBrush = GradientBrushes.goldGradient,
                backGroundBrush = ColorUtils.solidBrush(ColorPalette.MaterialColors.white),
                horizontalPadding = 8.dp,
            )

        /**
         * Border and background are both white, passed through withAlpha at 0.3 and 0.2.
         */
        val Text =
            ButtonConf(
                textBrush = GradientBrushes.primaryGradient,
                borderBrush = ColorUtils.solidBrush(ColorUtils.withAlpha(0.3f, ColorPalette.MaterialColors.white)),
                backGroundBrush = ColorUtils.solidBrush(ColorUtils.withAlpha(0.2f, ColorPalette.MaterialColors.white)),
            )

        /**
         * Sky gradient background; this is the only preset whose background is a gradient rather
         * than a solid brush.
         */
        val Disabled =
            ButtonConf(
                textBrush = GradientBrushes.primaryGradient,
                borderBrush = GradientBrushes.goldGradient,
                backGroundBrush = GradientBrushes.skyGradient,
            )

        /**
         * Same text and border as Tertiary; only the background differs, highlight color instead
         * of surface color.
         */
        val Ghost =
            ButtonConf(
                textBrush = GradientBrushes.primaryGradient,
                borderBrush = GradientBrushes.goldGradient,
                backGroundBrush = ColorUtils.solidBrush(ColorPalette.highlightColor),
            )
    }
}
