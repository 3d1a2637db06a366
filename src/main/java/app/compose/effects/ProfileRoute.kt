package app.compose.effects

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.payment.SubscriptionScreen
import app.screen.UserContext

class ProfileRoute(private val navState: UserContext) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * Destination body showing SubscriptionScreen, the same screen ProfileEditRoute shows. No
     * arguments are read.
     */
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        value: Int,
    ) {
        SubscriptionScreen.companion.Content(navState, composer, 48)
    }
}
