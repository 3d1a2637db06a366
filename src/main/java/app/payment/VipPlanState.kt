/*
 * Renders the VIP plan page for a user. The companion finds the user's "vip_plan_page" post and
 * shows the screen only when that post carries VIP plan data. It creates the screen state once per
 * composition. The screen fills three UserScreen slots: a cancellation footer keyed by
 * CANCEL_SUBSCRIPTION_KEY, the plan container as bottom content, and a back button in the top bar.
 * Auto-pay details are held as Compose state so readers recompose when they change.
 */
package app.payment

import app.repo.PostRepo
import app.screen.BottomSheetComponentType
import app.screen.ComponentSlot
import app.screen.MainComponent
import app.screen.ScreenState
import app.screen.ScreenContent
import app.screen.TopBarComponent
import app.screen.UserContext
import app.screen.UserScreen
import app.screen.rememberScreenState
import app.ui.components.BackButton
import com.dalriza.sanatan.data.SanatanAutoPay
import com.dalriza.sanatan.data.VipPlanExtra
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

class VipPlanState(
    state: ScreenState,
    userContext: UserContext,
    val plan: VipPlanExtra
) : UserScreen(state, userContext) {
    companion object {
        /**
         * One shared key for the cancel-subscription footer slot, created once in the companion so
         * every instance uses the same value.
         */
        val CANCEL_SUBSCRIPTION_KEY = BottomSheetComponentType("CANCEL_SUBSCRIPTION")

        @Composable
        fun renderScreen(userContext: UserContext) {
            val screenState = rememberScreenState("VipPlanScreen")
            val post = PostRepo.UserPostResolver.resolveUserPost(userContext.user, "vip_plan_page")
            val extra = post?.vipPlanExtra()
            // When the post is missing or has no VIP plan data, nothing is rendered.
            if (extra != null) {
                // remember has no keys, so the state built on first composition is kept even if
                // the user context or plan data later change.
                val vState = remember {
                    VipPlanState(screenState, userContext, extra)
                }
                vState.Content()
            }
        }
    }

    /**
     * Null until assigned. Being state, composables that read it through autoPay recompose when
     * it changes.
     */
    val autoPayState = mutableStateOf<SanatanAutoPay?>(null)

    /**
     * This is a read-only view of autoPayState; writes go through the state itself.
     */
    val autoPay: SanatanAutoPay?
        get() = autoPayState.value

    override fun getFooterLinks(): List<ComponentSlot> {
        return listOf(
            ComponentSlot(CANCEL_SUBSCRIPTION_KEY) {
                this@VipPlanState.FinalCancellation()
            }
        )

    }

    override fun getBottomItems(): List<MainComponent> {
        return listOf(MainComponent {
            this@VipPlanState.VIPPlanContainer()
        })
    }

    override fun getNavItems(): List<TopBarComponent> {
        return listOf(TopBarComponent {
            // Keyed on this screen so BackButton receives the same lambda across recompositions.
            val onBack = remember(this@VipPlanState) {
                { goBack() }
            }
            ScreenContent(icon = BackButton(onBack))
        })
    }
}
