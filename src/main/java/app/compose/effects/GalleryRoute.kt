package app.compose.effects

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.screen.UserContext
import app.status.StatusGalleryScreen

class GalleryRoute(private val navState: UserContext) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * Destination body showing StatusGalleryScreen. Scope, entry and value are ignored.
     */
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        value: Int,
    ) {
        StatusGalleryScreen.screenHost.Content(navState, composer, 48)
    }
}
