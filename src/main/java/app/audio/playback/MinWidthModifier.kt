/*
 * Sets a modifier's height in dp to w, or to the gap between the bottom navigation-bar inset and
 * the bottom system-gesture inset when that gap is larger.
 */
package app.audio.playback

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.systemGestures
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

class MinWidthModifier(
    val w: Float,
) {
    @Composable
    operator fun invoke(j: Modifier): Modifier {
        val current = LocalDensity.current
        val gestures = WindowInsets.systemGestures.getBottom(current)
        val navigationBars = WindowInsets.navigationBars.getBottom(current)
        val gestureWidth = with(current) { gestures.toDp().value }
        val navWidth = with(current) { navigationBars.toDp().value }
        // Both insets are converted from pixels to dp first. For example, a 48 dp navigation bar
        // minus 32 dp of gestures gives 16, so w = 10 yields a height of 16 dp. A negative gap
        // leaves w.
        val viewportWidth = navWidth - gestureWidth
        return j.height(maxOf(w, viewportWidth).dp)
    }
}
