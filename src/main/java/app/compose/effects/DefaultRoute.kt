/*
 * Destination that ignores the back-stack entry and shows the status page with the literal "None"
 * as both god name and status id.
 */
package app.compose.effects

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.screen.UserContext
import app.status.StatusProfileEditScreen

open class DefaultRoute(private val navState: UserContext) : Destination() {
    @Composable
    override fun Content(entry: NavBackStackEntry) {
        StatusProfileEditScreen.StatusPageContent(navState, "None", "None")
    }
}
