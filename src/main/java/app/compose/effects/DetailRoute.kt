package app.compose.effects

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.profile.LanguageScreen
import app.screen.UserContext

class DetailRoute(private val navState: UserContext) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * Destination body showing LanguageScreen. Scope, entry and value are ignored, so no arguments
     * are read.
     */
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        value: Int,
    ) {
        LanguageScreen.factory.Content(navState, composer, 48)
    }
}
