package app.compose.effects

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.profile.NotificationScreen
import app.screen.UserContext

class EditRoute(private val navState: UserContext) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * Destination body showing NotificationScreen. Nothing is read from scope, entry or value.
     */
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        value: Int,
    ) {
        NotificationScreen.Instance.Content(navState, composer, 48)
    }
}
