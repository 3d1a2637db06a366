/*
 * Suspend callback that turns off decor fitting on the captured window, so content can extend
 * under the system bars.
 */
package app.screen

import android.view.Window
import androidx.core.view.WindowCompat

public class WindowFlagUpdater(
    private val window: Window
) : suspend (Any?) -> Unit {
    override suspend fun invoke(p1: Any?) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }
}
