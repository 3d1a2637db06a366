/*
 * Pager item for the back arrow: size 24, tinted with a fade brush of the text color.
 */
package app.ui.components

import com.dalriza.sanatan.R
import app.audio.playback.ColorPalette
import app.audio.playback.GradientBrushes

class BackButton(onClick: () -> Unit) : PagerItem(
    R.drawable.arrow_back,
    GradientBrushes.fadeBrush(1.0f, ColorPalette.textColor),
    24f, onClick,
)
