/*
 * Destination that ignores the back-stack entry and composes LanguageScreen with the held user
 * context.
 */
package app.compose.effects

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.profile.LanguageScreen
import app.screen.UserContext

open class DetailRoute(private val navState: UserContext) : Destination() {
    @Composable
    override fun Content(entry: NavBackStackEntry) {
        LanguageScreen(navState)
    }
}
