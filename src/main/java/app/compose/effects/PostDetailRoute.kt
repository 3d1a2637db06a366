package app.compose.effects

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.screen.UserContext
import app.wallpaper.WallpaperPageState

class PostDetailRoute(private val navState: UserContext) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        value: Int,
    ) {
        val bundle = entry.arguments
        // A missing bundle or key becomes an empty string. The screen receives godName before
        // postId, the reverse of the read order.
        val postId = bundle?.getString("postId") ?: ""
        val bundle1 = entry.arguments
        val godName = bundle1?.getString("godName") ?: ""
        WallpaperPageState.companion.Content(navState, godName, postId, composer, 3072)
    }
}
