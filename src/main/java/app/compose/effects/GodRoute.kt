package app.compose.effects

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.screen.UserContext
import app.wallpaper.GodProfileScreen

class GodRoute(private val navState: UserContext) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        value: Int,
    ) {
        // Falls back to "DEFAULT" when the bundle or the god_id key is missing, where other routes
        // use an empty string.
        val godId = entry.arguments?.getString("god_id") ?: "DEFAULT"
        GodProfileScreen.Companion.Content(navState, godId, composer, 384)
    }
}
