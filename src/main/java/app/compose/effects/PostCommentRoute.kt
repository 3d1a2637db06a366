package app.compose.effects

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.screen.UserContext
import app.wallpaper.WallpaperPageScreen

class PostCommentRoute(private val navState: UserContext) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        value: Int,
    ) {
        // A missing bundle or postId key gives an empty string, so the page screen always gets a
        // non-null id.
        val postId = entry.arguments?.getString("postId") ?: ""
        WallpaperPageScreen.companion.Content(navState, postId, composer, 384)
    }
}
