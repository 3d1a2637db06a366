package app.compose.effects

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.screen.UserContext
import app.status.StatusProfileEditScreen

class StatusDetailRoute(private val navState: UserContext) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        value: Int,
    ) {
        val bundle = entry.arguments
        // A missing bundle or key becomes an empty string, so the screen always receives non-null
        // values.
        val statusId = bundle?.getString("statusId") ?: ""
        val bundle1 = entry.arguments
        val godName = bundle1?.getString("godName") ?: ""
        // godName is passed before statusId, the reverse of the order they are read.
        StatusProfileEditScreen.Companion.Content(
            navState,
            godName,
            statusId,
            composer,
            3072
        )
    }
}
