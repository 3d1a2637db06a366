/*
 * Describes the two packs the paywall offers, each with its plan names, badge, border brush and
 * colours; planId looks up a plan name by pack key and tab index.
 */
package app.payment

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import app.audio.playback.ColorPalette
import app.audio.playback.GradientBrushes
import com.dalriza.sanatan.R

/**
 * The two packs the paywall offers: key is the pack id the paywall selects by, planIds the server's
 * plan names for its week, month and longer tabs (the cheap pack has the week plan only).
 */
enum class VipPlanKind(
    val key: String,
    val planIds: List<String>,
    @DrawableRes val icon: Int,
    val borderBrush: Brush,
    val checkColor: Color,
    val background: Color
) {
    /**
     * Tab indexes 0, 1 and 2 give "ew", "em" and "ey".
     */
    VIPPLUS("vipplus", listOf("ew", "em", "ey"), R.drawable.badge_elite, GradientBrushes.goldGradient,
        ColorPalette.SaffronColors.saffronGlow, ColorPalette.SaffronColors.saffronLight),
    /**
     * Only index 0 exists in this pack.
     */
    VIPCHEAP("vipcheap", listOf("w"), R.drawable.badge_premium, GradientBrushes.goldGradient,
        ColorPalette.SaffronColors.saffronGlow, ColorPalette.SaffronColors.saffronLight);

    /**
     * In planId, first throws NoSuchElementException when no pack has the key, and the list index
     * throws when the index is past the pack's plans. Example: planId(1, "vipplus") gives "em".
     */
    companion object {
        /** The plan name of tab index in the pack with this key. */
        fun planId(index: Int, key: String): String = entries.first { it.key == key }.planIds[index]
    }
}
