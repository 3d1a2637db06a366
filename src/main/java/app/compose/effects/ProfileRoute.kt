/*
 * Destination that ignores the back-stack entry and shows SubscriptionScreen, the same screen
 * ProfileEditRoute shows.
 */
package app.compose.effects

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.payment.SubscriptionScreen
import app.screen.UserContext

open class ProfileRoute(private val navState: UserContext) : Destination() {
    @Composable
    override fun Content(entry: NavBackStackEntry) {
        SubscriptionScreen.show(navState)
    }
}
