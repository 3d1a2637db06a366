/*
 * Destination that reads the "postId" argument, defaulting to an empty string, and opens
 * WallpaperPageScreen with it.
 */
package app.compose.effects

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.screen.UserContext
import app.wallpaper.WallpaperPageScreen

open class PostCommentRoute(private val navState: UserContext) : Destination() {
    @Composable
    override fun Content(entry: NavBackStackEntry) {
        val postId = entry.arguments?.getString("postId") ?: ""
        WallpaperPageScreen.Content(navState, postId)
    }
}
