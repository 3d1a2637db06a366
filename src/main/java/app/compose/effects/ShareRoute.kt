/*
 * Destination that ignores the back-stack entry and composes WallpaperMainScreen's content for the
 * held user context.
 */
package app.compose.effects

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.screen.UserContext
import app.wallpaper.WallpaperMainScreen

open class ShareRoute(private val navState: UserContext) : Destination() {
    @Composable
    override fun Content(entry: NavBackStackEntry) {
        WallpaperMainScreen.Content(navState)
    }
}
