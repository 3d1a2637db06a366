/*
 * Destination that ignores the back-stack entry and opens ProfileEditScreen with the literal
 * "status".
 */
package app.compose.effects

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.profile.ProfileEditScreen
import app.screen.UserContext

open class StatusRoute(private val navState: UserContext) : Destination() {
    @Composable
    override fun Content(entry: NavBackStackEntry) {
        ProfileEditScreen.Content(navState, "status")
    }
}
