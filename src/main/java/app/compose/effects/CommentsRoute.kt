/*
 * Destination that ignores the back-stack entry and shows the screen from CallRequestScreen's
 * factory for the held user context.
 */
package app.compose.effects

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.profile.CallRequestScreen
import app.screen.UserContext

open class CommentsRoute(private val navState: UserContext) : Destination() {
    @Composable
    override fun Content(entry: NavBackStackEntry) {
        CallRequestScreen.factory.show(navState)
    }
}
