package app.compose.effects

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.profile.CallRequestScreen
import app.screen.UserContext

class CommentsRoute(private val navState: UserContext) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * Destination body showing CallRequestScreen. Nothing from scope, entry or value is passed
     * along.
     */
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        value: Int,
    ) {
        CallRequestScreen.Instance.Content(navState, composer, 48)
    }
}
