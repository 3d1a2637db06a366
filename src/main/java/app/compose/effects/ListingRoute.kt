package app.compose.effects

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.profile.TransactionScreen
import app.screen.UserContext

class ListingRoute(private val navState: UserContext) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * Destination body showing TransactionScreen. Scope, entry and value are unused, so no
     * arguments are read from the back-stack entry.
     */
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        value: Int,
    ) {
        TransactionScreen.Instance.Content(navState, composer, 48)
    }
}
