/*
 * Destination that ignores the back-stack entry and composes TransactionScreen with the held user
 * context.
 */
package app.compose.effects

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.profile.TransactionScreen
import app.screen.UserContext

open class ListingRoute(private val navState: UserContext) : Destination() {
    @Composable
    override fun Content(entry: NavBackStackEntry) {
        TransactionScreen(navState)
    }
}
