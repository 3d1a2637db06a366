package app.compose.effects

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.gyan.viewer.GyanLandscapeScreen
import app.screen.UserContext

class ItemRoute(private val navState: UserContext) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, value: Int) {
        // An absent bundle or id key gives an empty id. This matches ItemEditRoute except that it
        // shows the landscape screen.
        val id = entry.arguments?.getString("id") ?: ""
        GyanLandscapeScreen.Companion.Content(navState, id, composer, 384)
    }
}
