package app.compose.effects

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.screen.UserContext
import app.status.StatusProfileEditScreen

class DefaultRoute(private val navState: UserContext) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        value: Int,
    ) {
        // Passes the literal "None" for both string arguments rather than reading them from the
        // entry, unlike StatusDetailRoute.
        StatusProfileEditScreen.Companion.Content(navState, "None", "None", composer, 3504)
    }
}
