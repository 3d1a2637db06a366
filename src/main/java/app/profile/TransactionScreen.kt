/*
 * Shows the transaction history page once its label text has loaded. The companion invoke observes
 * the feed LiveData for the user's language and "payment_page", derives a PaymentExtra from it,
 * and composes nothing until that value is non-null. The screen then supplies the transaction list
 * through getBottomItems and a titled header with a back button through getNavItems, and both read
 * the same `payment` labels.
 */
package app.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import app.screen.BottomSheetSpec
import app.screen.DialogSpec
import app.screen.ScreenContent
import app.screen.rememberScreenState
import app.screen.ScreenState
import app.screen.UserContext
import app.screen.UserScreen
import app.ui.components.BackButton
import app.repo.PostRepo
import com.dalriza.sanatan.data.PaymentExtra

class TransactionScreen(
    screenState: ScreenState,
    userContext: UserContext,
    val payment: PaymentExtra
) : UserScreen(screenState, userContext) {
    /**
     * Passes the screen itself so TransactionList can hand `payment` labels to every card.
     */
    override fun getBottomItems(): List<DialogSpec> {
        return listOf(
            DialogSpec(
                content = {
                    TransactionList(this@TransactionScreen)
                }
            )
        )
    }

    override fun getNavItems(): List<BottomSheetSpec> {
        return listOf(BottomSheetSpec(
            content = {
                ScreenContent(
                    title = payment.title,
                    icon = BackButton { goBack() },
                )
            }
        ))
    }

    companion object {
        @Composable
        operator fun invoke(userContext: UserContext) {
            val screenState = rememberScreenState("TransactionScreen")
            // Unkeyed remember fetches the LiveData once while this composable stays composed, so
            // a later change of `user.lang` does not request a new feed here.
            val feedData = remember {
                PostRepo.getPostLiveData(
                    userContext.user.lang,
                    "payment_page"
                )
            }.observeAsState()

            // Keyed on the observed value, so paymentExtra is recomputed only when the feed emits
            // a new object.
            val data = remember(feedData.value) {
                val data = feedData.value?.paymentExtra()
                data
            }
            data?.let { ftv ->
                val screen = remember {
                    TransactionScreen(
                        screenState = screenState,
                        userContext = userContext,
                        payment = ftv
                    )
                }
                screen.Content()
            }
        }
    }
}
