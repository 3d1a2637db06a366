/*
 * Destination that reads "postId" and "godName" from the entry's arguments, each falling back to
 * an empty string. It passes them to WallpaperPage in the reverse order: god name first, then post
 * id.
 */
package app.compose.effects

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.screen.UserContext
import app.wallpaper.WallpaperPageState

open class PostDetailRoute(private val navState: UserContext) : Destination() {
    @Composable
    override fun Content(entry: NavBackStackEntry) {
        val bundle = entry.arguments
        val postId = bundle?.getString("postId") ?: ""
        val bundle1 = entry.arguments
        val godName = bundle1?.getString("godName") ?: ""
        WallpaperPageState.WallpaperPage(navState, godName, postId)
    }
}
