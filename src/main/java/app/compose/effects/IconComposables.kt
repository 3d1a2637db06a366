/*
 * Holds composable content typed with an AnimatedVisibilityScope receiver, so it can be passed
 * where animated-visibility content is expected. It draws the ic_accent drawable tinted with the
 * vermilion accent colour.
 */
package app.compose.effects

import com.dalriza.sanatan.R
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import app.audio.playback.ColorPalette

object IconComposables {
    val iconContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_accent),
            contentDescription = "Icon",
            colorFilter = ColorFilter.tint(ColorPalette.AccentColors.vermilion)
        )
    }
}
