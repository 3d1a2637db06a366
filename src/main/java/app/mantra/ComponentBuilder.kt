/*
 * Renders the body for one of several screens by an integer kind: 0 for the mantra list, 1 for
 * transactions, 2 for profile editing, and any other value for the VIP view. The screen is cast to
 * the type its kind expects. Kind 0 and the default also start a coroutine after composing.
 */
package app.mantra

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.payment.SubscriptionOverlayJob
import app.payment.mainVipView
import app.profile.TransactionList
import app.profile.TransactionScreen
import app.screen.headerWithTitle
import app.screen.UserScreen
import app.status.ProfileEditScreen
import app.status.StatusProfileModalContent

// Render bodies for several screens, chosen by [kind]
internal class ComponentBuilder(
    val screen: UserScreen,
    val kind: Int,
) {
    @Composable
    fun render() {
        when (kind) {
            0 -> {
                // A screen whose type does not match its kind fails this cast with
                // ClassCastException.
                val s = screen as MantraScreenComponent
                s.MantraScreenContent()
                LaunchedEffect(true) { MainComponentCoroutine(s).run() }
            }
            1 -> {
                val s = screen as TransactionScreen
                TransactionList(s)
            }
            2 -> {
                val s = screen as ProfileEditScreen
                headerWithTitle(
                    s.profileExtra.add_photo_title,
                ) { StatusProfileModalContent(s) }
            }
            else -> {
                val s = screen
                s.mainVipView()
                LaunchedEffect(true) { SubscriptionOverlayJob(s).run() }
            }
        }
    }
}
