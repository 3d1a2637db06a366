/*
 * Destination that ignores the back-stack entry and composes NotificationScreen with the held user
 * context.
 */
package app.compose.effects

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.profile.NotificationScreen
import app.screen.UserContext

open class EditRoute(private val navState: UserContext) : Destination() {
    @Composable
    override fun Content(entry: NavBackStackEntry) {
        NotificationScreen(navState)
    }
}
