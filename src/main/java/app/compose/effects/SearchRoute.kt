/*
 * Destination that ignores the back-stack entry and composes CameraScreen's content for the held
 * user context.
 */
package app.compose.effects

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.camera.CameraScreen
import app.screen.UserContext

open class SearchRoute(private val navState: UserContext) : Destination() {
    @Composable
    override fun Content(entry: NavBackStackEntry) {
        CameraScreen.Content(navState)
    }
}
