/*
 * Destination that reads the "godName" argument, using an empty string when it or the arguments
 * bundle is missing, and passes it to WallpaperGridScreen.
 */
package app.compose.effects

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.screen.UserContext
import app.wallpaper.WallpaperGridScreen

open class GodDetailRoute(private val navState: UserContext) : Destination() {
    @Composable
    override fun Content(entry: NavBackStackEntry) {
        val godName = entry.arguments?.getString("godName") ?: ""
        WallpaperGridScreen.Content(navState, godName)
    }
}
