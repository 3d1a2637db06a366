/*
 * Destination that ignores the back-stack entry and renders VipPlanState's screen for the held
 * user context.
 */
package app.compose.effects

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.payment.VipPlanState
import app.screen.UserContext

open class FavoritesRoute(private val navState: UserContext) : Destination() {
    @Composable
    override fun Content(entry: NavBackStackEntry) {
        VipPlanState.renderScreen(navState)
    }
}
