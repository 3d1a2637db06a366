package app.payment

import androidx.compose.runtime.Composable
import app.profile.LegalSheets
import app.screen.ComponentSlot
import app.screen.DialogSpec
import app.screen.ScreenState
import app.screen.UserContext
import app.screen.UserScreen
import app.screen.rememberScreenState

class SubscriptionScreen(
    state: ScreenState,
    userContext: UserContext
) : UserScreen(state, userContext) {

    /**
     * The footer holds a single link, the refund legal sheet.
     */
    override fun getFooterLinks(): List<ComponentSlot> {
        return listOf(
            LegalSheets.createLegalSheet(LegalSheets.LegalSheetType.REFUND, "https://www.app.example/pages/refund")
        )
    }

    /**
     * One bottom dialog, which hosts this same screen.
     */
    override fun getBottomItems(): List<DialogSpec> = listOf(
        DialogSpec { Host(this@SubscriptionScreen) },
    )

    companion object {
        @Composable
        fun show(userContext: UserContext) {
            val screenState = rememberScreenState("SubscriptionScreen")
            // A new screen object is built on every recomposition of show.
            SubscriptionScreen(screenState, userContext).Content()
        }
    }
}
