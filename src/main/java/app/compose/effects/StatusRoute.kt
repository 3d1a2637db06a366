package app.compose.effects

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.profile.ProfileEditScreen
import app.screen.UserContext

class StatusRoute(private val navState: UserContext) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * Destination body. It ignores scope, entry and value, and opens ProfileEditScreen with the
     * fixed "status" argument.
     */
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        value: Int,
    ) {
        ProfileEditScreen.Instance.Content(navState, "status", composer, 432)
    }
}
