package app.compose.effects

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.screen.UserContext
import app.wallpaper.WallpaperGridScreen

class GodDetailRoute(private val navState: UserContext) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        value: Int,
    ) {
        // An absent bundle or godName key yields an empty name, which is passed unchanged to the
        // grid screen.
        val godName = entry.arguments?.getString("godName") ?: ""
        WallpaperGridScreen.companion.Content(navState, godName, composer, 384)
    }
}
