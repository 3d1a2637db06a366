/*
 * Destination that reads the "id" argument, defaulting to an empty string, and opens
 * GyanPortraitScreen with it.
 */
package app.compose.effects

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.gyan.viewer.GyanPortraitScreen
import app.screen.UserContext

open class ItemEditRoute(private val navState: UserContext) : Destination() {
    @Composable
    override fun Content(entry: NavBackStackEntry) {
        val id = entry.arguments?.getString("id") ?: ""
        GyanPortraitScreen.Content(navState, id)
    }
}
