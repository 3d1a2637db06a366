package app.audio.playback

import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.foundation.layout.b
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity

class MinWidthModifier(
    val w: Float,
) {
    @Composable
    operator fun invoke(j: Modifier): Modifier {
        val gestures = WindowInsetsHolder.c().e.e().d
        val navigationBars = WindowInsetsHolder.c().c.e().d
        val current = LocalDensity.current
        val gestureWidth = current.q0(gestures)
        val navWidth = current.q0(navigationBars)
        // The difference may be zero or negative. maxOf keeps the result at w or more, so w=48
        // with a difference of -16 gives 48.
        val viewportWidth = navWidth - gestureWidth
        return Modifier.Companion.b(maxOf(w, viewportWidth))
    }
}
