/*
 * Destination that ignores the back-stack entry and shows the content of StatusGalleryScreen's
 * screen host for the held user context.
 */
package app.compose.effects

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.screen.UserContext
import app.status.StatusGalleryScreen

open class GalleryRoute(private val navState: UserContext) : Destination() {
    @Composable
    override fun Content(entry: NavBackStackEntry) {
        StatusGalleryScreen.screenHost.Content(navState)
    }
}
