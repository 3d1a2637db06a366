/*
 * Destination that reads the "god_id" argument, falling back to "DEFAULT" when it or the bundle is
 * absent, and opens GodProfileScreen with it.
 */
package app.compose.effects

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.screen.UserContext
import app.wallpaper.GodProfileScreen

open class GodRoute(private val navState: UserContext) : Destination() {
    @Composable
    override fun Content(entry: NavBackStackEntry) {
        val godId = entry.arguments?.getString("god_id") ?: "DEFAULT"
        GodProfileScreen.Content(navState, godId)
    }
}
