/*
 * Turns a PageRequest into navigation, storing its cdata on the shared SearchViewModel before
 * navigating so the destination finds it when composed.
 */
package app.compose.effects

import android.util.Log
import androidx.navigation.NavHostController

/**
 * Opens PageRequests in the navigation host of MainScreen.
 */
class AppNavigator(private val navController: NavHostController, private val viewModel: SearchViewModel) {
    /**
     * Keeps the page's cdata for the screen it opens, then navigates to its route. A route the
     * host does not register is logged and skipped.
     */
    fun open(page: PageRequest) {
        viewModel.cdata = page.cdata
        try {
            // launchSingleTop stops a repeat open of the route already on top from stacking a
            // copy.
            navController.navigate(page.route) { launchSingleTop = true }
        } catch (e: IllegalArgumentException) {
            Log.e("Navigation", "No route for ${page.route}", e)
        }
    }
}
