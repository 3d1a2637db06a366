/*
 * Destination that ignores the back-stack entry and renders MusicScreen for the held user context.
 */
package app.compose.effects

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.music.ui.MusicScreen
import app.screen.UserContext

open class ReportRoute(private val navState: UserContext) : Destination() {
    @Composable
    override fun Content(entry: NavBackStackEntry) {
        MusicScreen.render(navState)
    }
}
