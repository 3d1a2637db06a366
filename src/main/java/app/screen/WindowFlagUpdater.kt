package app.screen

import android.view.Window

public class WindowFlagUpdater(
    private val window: Window
) : suspend (Any?) -> Unit {
    /**
     * The argument is ignored, and the window is always passed along with false.
     */
    override suspend fun invoke(p1: Any?) {
        h3.N_2.a(window, false)
    }
}
