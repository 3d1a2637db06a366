/*
 * Covers the screen with black at 0.5 alpha and draws CreateProfilePicture, given the screen
 * model, on top of it.
 */
package app.post.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.screen.OverlayItem
import app.audio.playback.ColorPalette
import app.audio.playback.ColorUtils

class OverlayContent(
    val model: RubyStatusScreen,
) {

    @Composable
    operator fun invoke(overlay: OverlayItem) {
        Box(modifier = Modifier.fillMaxSize().background(ColorUtils.withAlpha(0.5f, ColorPalette.MaterialColors.black))) {
            // Box stacks its children over its own background, so this content sits above the
            // tint.
            CreateProfilePicture(model)
        }
    }
}
