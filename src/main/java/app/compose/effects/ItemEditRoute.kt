package app.compose.effects

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.gyan.viewer.GyanPortraitScreen
import app.screen.UserContext

class ItemEditRoute(private val navState: UserContext) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, value: Int) {
        // Same as ItemRoute but shows the portrait screen. An absent bundle or id key becomes an
        // empty string.
        val id = entry.arguments?.getString("id") ?: ""
        GyanPortraitScreen.Companion.Content(navState, id, composer, 384)
    }
}
