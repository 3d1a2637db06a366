/*
 * Destination that reads the "id" argument, defaulting to an empty string, and opens
 * GyanLandscapeScreen with it.
 */
package app.compose.effects

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.gyan.viewer.GyanLandscapeScreen
import app.screen.UserContext

open class ItemRoute(private val navState: UserContext) : Destination() {
    @Composable
    override fun Content(entry: NavBackStackEntry) {
        val id = entry.arguments?.getString("id") ?: ""
        GyanLandscapeScreen.Content(navState, id)
    }
}
