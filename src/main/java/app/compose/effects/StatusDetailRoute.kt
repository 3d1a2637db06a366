/*
 * Destination that reads "statusId" and "godName", each defaulting to an empty string, and shows
 * the status page with god name first. DefaultRoute opens the same page but passes "None" for both
 * values.
 */
package app.compose.effects

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.screen.UserContext
import app.status.StatusProfileEditScreen

open class StatusDetailRoute(private val navState: UserContext) : Destination() {
    @Composable
    override fun Content(entry: NavBackStackEntry) {
        val bundle = entry.arguments
        val statusId = bundle?.getString("statusId") ?: ""
        val bundle1 = entry.arguments
        val godName = bundle1?.getString("godName") ?: ""
        StatusProfileEditScreen.StatusPageContent(
            navState,
            godName,
            statusId
        )
    }
}
