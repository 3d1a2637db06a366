/*
 * Destination that ignores the back-stack entry and shows FeedBackScreen for the held user
 * context.
 */
package app.compose.effects

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.profile.FeedBackScreen
import app.screen.UserContext

open class HomeRoute(private val navState: UserContext) : Destination() {
    @Composable
    override fun Content(entry: NavBackStackEntry) {
        FeedBackScreen.showScreen(navState)
    }
}
