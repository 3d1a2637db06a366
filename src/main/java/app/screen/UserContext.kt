/*
 * Bundles the current user, navigation controller and search view model for screens.
 */
package app.screen

import androidx.navigation.NavHostController
import app.compose.effects.SearchViewModel
import com.dalriza.sanatan.data.User

class UserContext(
    val user: User,
    val navController: NavHostController,
    val viewModel: SearchViewModel)
