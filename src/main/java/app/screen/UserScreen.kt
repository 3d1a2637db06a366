package app.screen

import android.util.Log
import androidx.navigation.NavOptionsBuilder
import app.mantra.ComponentBuilder
import app.payment.BuyButtonConfig
import app.payment.overlayTag
import app.ui.components.BackButton
import app.ui.components.RoundedButton
import com.dalriza.sanatan.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Base screen with access to the current user, navigation and the shared view model
 */
open class UserScreen(
    configuration: ScreenState,
    val userContext: UserContext
) : CoreScreen(configuration) {

    /**
     * Retrieves the unique identifier of the user associated with this controller
     * @return User ID as a Long value
     */
    fun getUserId(): Long {
        return userContext.user._id
    }



    /**
     * Returns the side items of this screen: the purchase overlay
     */
    override fun getSideItems(): List<OverlaySpec> {
        // The overlay is registered under overlayTag, the same tag the request methods pass to
        // addOverlay.
        return listOf(OverlaySpec(overlayTag) { ComponentBuilder(this, 3).render() })
    }

    /**
     * A settings button is shown while visible is true, a back button otherwise.
     */
    protected  fun topBarComponent(): BottomSheetSpec {
       return BottomSheetSpec(
           content = {
               ScreenContent(
                   icon = if (getVisible()) RoundedButton(R.drawable.ic_setting) { goBack() }
               else  BackButton { goBack() }
           )
       })}

    /**
     * The title is highlighted exactly when visible is true, alongside the settings button.
     */
    protected fun topBarWithTitle(title:String): BottomSheetSpec {
        return BottomSheetSpec(
            content = {
                ScreenContent(
                    title = title,
                    icon = if (getVisible()) RoundedButton(R.drawable.ic_setting) { goBack() }
                else  BackButton { goBack() },
                highlighted = getVisible())
            })}


    fun goBack() {
        // Navigation runs on the main dispatcher, as NavController calls must be made on the main
        // thread.
        CoroutineScope(Dispatchers.Main).launch {
            val navController = userContext.navController
            val currentRoute = navController.currentBackStackEntry?.destination?.route
            // Entries with a route other than the current one
            val previousEntries = navController.currentBackStack.value.filter {
                // Entries without a route are skipped, so only routed destinations count as
                // somewhere to return to.
                it.destination.route != currentRoute && it.destination.route != null
            }
            if (previousEntries.isEmpty()) {
                // Nothing to return to, fall back to the home screen
                if (currentRoute != "home") {
                    // launchSingleTop keeps repeated fallbacks from stacking extra home entries.
                    navController.navigate("home") { launchSingleTop = true }
                }
            } else {
                navController.popBackStack()
            }
        }
    }
    /**
     * onClick runs at once only for premium users; everyone else gets the purchase overlay, with
     * onClick stored as its action.
     */
    @JvmOverloads
    fun requestPremiumContent(title: String, sourceId: String = "", enabled: Boolean = true, onClick: () -> Unit) {
        // Premium users get the content directly, others see the purchase overlay
        if (userContext.user.isPremium()){
            onClick()
        }else {

            BuyButtonConfig(title = title,
                sourceId = sourceId,
                enabled = enabled,
                visible = true,
                onClick = onClick).let {
                // The selection is set before the overlay is added, so the overlay appears with
                // this item already in place.
                userContext.viewModel.selectedItem.value = it
            }
            addOverlay(overlayTag)
        }
    }
    /**
     * Same flow as requestPremiumContent but gated on elite; enabled still fills the premium
     * field.
     */
    @JvmOverloads
    fun requestEliteContent(title: String, sourceId: String = "", enabled: Boolean = true, onClick: () -> Unit) {
        // Elite users get the content directly, others see the purchase overlay
        if (userContext.user.isElite()){
            onClick()
        }else {

            BuyButtonConfig(title = title,
                sourceId = sourceId,
                enabled = enabled,
                visible = true,
                onClick = onClick).let {
                userContext.viewModel.selectedItem.value = it
            }
            addOverlay(overlayTag)

        }
    }

    /**
     * Navigation happens later in a coroutine, so this returns first; navigate failures are
     * logged, not rethrown.
     */
    @JvmOverloads
    fun navigate(screen: String, l:(NavOptionsBuilder)->Unit = { it.launchSingleTop = true; it.restoreState = true }) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val navController = userContext.navController
                navController.navigate(screen,l)
            } catch (e: Exception) {
                Log.e("Navigation", "Error", e)
            }
        }
    }
}
