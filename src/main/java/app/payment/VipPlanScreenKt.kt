/*
 * Composable extensions on VipPlanState build the VIP subscription screens from plan strings, the
 * current autoPay subscription and the user's tier times. VIPPlanContainer fetches the
 * subscription list when autoPay is null and hands it to PaymentHistory. PaymentHistory shows an
 * expiry card for an empty list, a detail card when autoPay is set, or a list of tappable cards
 * that write into autoPayState. The detail card's cancel button switches navigation to
 * CANCEL_SUBSCRIPTION_KEY, which leads to CancelConfirmation. FinalCancellation then takes a
 * reason, calls the cancel endpoint, clears autoPayState on success and always resets navigation
 * to NONE.
 */
package app.payment

import com.dalriza.sanatan.R
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dalriza.sanatan.data.IntentRequest
import com.dalriza.sanatan.data.SanatanAutoPay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.service.ApiResponse
import network.service.SanatanApi
import app.analytics.Analytics
import app.audio.playback.ColorPalette
import app.audio.playback.clickable
import app.screen.BottomSheetComponentType
import app.screen.CoreScreen
import app.util.formatDate
import app.ui.components.ButtonConf
import app.ui.components.ChipButton
import app.ui.components.LabeledTextField
import app.ui.components.StyledText
import app.ui.components.TextStyle

/**
 * Shows what the user keeps by staying. The cancel button defers to the caller's onClick instead
 * of cancelling here, and the "not now" button calls goBack.
 */
@Composable
fun VipPlanState.CancelConfirmation(onClick: () -> Unit) {
    Column(
        Modifier.fillMaxSize().background(
            Brush.verticalGradient(listOf(Color(0xFFFFF3E0), Color(0xFFFFE0B2)))
        )
    ) {
        // The inner column scrolls so that a long feature list and the two buttons stay reachable
        // on small screens, while the gradient behind it still fills the whole screen.
        Column(
            Modifier.fillMaxSize().padding(16.dp).verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(8.dp))
            StyledText(plan.cancel_confirmation_title, TextStyle.TitleSmallB, color = ColorPalette.MaterialColors.steel, textAlign = TextAlign.Center)
            Spacer(Modifier.height(16.dp))
            Column(Modifier.background(ColorPalette.MaterialColors.white, RoundedCornerShape(24.dp)).padding(16.dp)) {
                StyledText(plan.cancel_confirmation_message, TextStyle.BodyMediumC, color = ColorPalette.MaterialColors.black, textAlign = TextAlign.Center)
                Spacer(Modifier.height(16.dp))
                // Each feature entry is destructured into a title (key) and a subtitle (value)
                // next to one icon. An empty features collection just leaves the card with its two
                // messages.
                plan.features.forEach { (key, value) ->
                    Row(Modifier.padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                        Image(painterResource(R.drawable.vip_feature), "", Modifier.size(32.dp))
                        Spacer(Modifier.size(8.dp))
                        Column(Modifier) {
                            StyledText(key, TextStyle.BodyMediumC)
                            StyledText(value, TextStyle.LabelMediumD, color = ColorPalette.MaterialColors.charcoal)
                        }
                    }
                }
                Spacer(Modifier.height(16.dp))
                StyledText(plan.final_message, TextStyle.BodyMediumC)
                Spacer(Modifier.height(24.dp))
            }
            Spacer(Modifier.height(24.dp))
            Row(Modifier) {
                ChipButton(plan.cancel_plan_button, conf = ButtonConf.Outlined, onClick = { onClick() })
                Spacer(Modifier.size(16.dp))
                ChipButton(plan.not_now_button, onClick = { goBack() })
            }
            Spacer(Modifier.height(32.dp))
        }
    }
}
/**
 * The cancel request runs only from here. reasonText is remembered locally, so the typed reason is
 * lost once this composable leaves composition.
 */
@Composable
fun VipPlanState.FinalCancellation() {
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        var reasonText by remember { mutableStateOf(TextFieldValue()) }
        LabeledTextField(
            value = reasonText,
            modifier = Modifier.height(200.dp),
            label = plan.reason_label,
            placeholder = plan.reason_placeholder,
            maxLines = 3,
            onValueChange = { reasonText = it },
        )
        Spacer(Modifier.size(48.dp))
        Column(Modifier.padding(horizontal = 16.dp)) {
            // A local copy of autoPay lets the null check smart-cast for the click lambda and
            // coroutine. When there is no subscription, only the "not now" button is drawn.
            val subscription = autoPay
            if (subscription != null) {
                var isLoading by remember { mutableStateOf(false) }
                ChipButton(
                    plan.cancel_plan_button,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = reasonText.text.isNotEmpty(),
                    loading = isLoading,
                    conf = ButtonConf.Primary,
                    onClick = {
                        CoroutineScope(Dispatchers.IO).launch {
                            isLoading = true
                            val response = SanatanApi.appService.cancelSubscription(IntentRequest(subscription._id))
                            // Success means the parsed data equals exactly "SUCCESS". Any other
                            // value, including null data, takes the error branch.
                            if (ApiResponse<String>().parse(response).data == "SUCCESS") {
                                // Both outcomes send a plan message string through
                                // CoreScreen.setSearchQuery.
                                CoreScreen.setSearchQuery(plan.subscription_cancelled_message)
                                // The event reads pay_type, _id and the reason from the captured
                                // subscription and reasonText. This is why it is logged before
                                // autoPayState is cleared.
                                Analytics.instance.logEvent(
                                    "VIP_PLAN_CANCELLED",
                                    mapOf(
                                        "pay_type" to subscription.pay_type,
                                        "_id" to subscription._id,
                                        "reason" to reasonText.text
                                    )
                                )
                                autoPayState.value = null
                            } else {
                                CoreScreen.setSearchQuery(plan.something_went_wrong_message)
                            }
                            // The navigation reset and the loading flag reset run after either
                            // branch, so the sheet closes on failure too.
                            setNavigationState(BottomSheetComponentType.NONE)
                            isLoading = false
                        }
                    }
                )
            }
            Spacer(Modifier.size(16.dp))
            ChipButton(plan.not_now_button, modifier = Modifier.fillMaxWidth(), onClick = { goBack() })
        }
    }
}
/**
 * The output has three modes: an empty list shows only the tier expiry date, a set autoPay shows
 * its detail card, and otherwise every item in the list is shown as a selectable card.
 */
@Composable
fun VipPlanState.PaymentHistory(list: List<SanatanAutoPay>) {
    Column(Modifier.fillMaxSize().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        if (list.isEmpty()) {
            Box(Modifier.fillMaxWidth().border(BorderStroke(1.dp, ColorPalette.MaterialColors.fog), RoundedCornerShape(16.dp))) {
                Column(Modifier.padding(16.dp)) {
                    StyledText("You don't have any active subscription. No money will be automatically deducted", TextStyle.TitleSmallB)
                    StyledText(plan.vip_plan_ends_on, TextStyle.TitleSmallB)
                    // Ruby is checked first, then Elite, with premium_time as the fallback. A null
                    // ruby_time becomes 0L before it reaches formatDate.
                    val date = when {
                        userContext.user.isRuby() -> userContext.user.ruby_time ?: 0L
                        userContext.user.isElite() -> userContext.user.elite_time
                        else -> userContext.user.premium_time
                    }
                    StyledText(formatDate(withYear = true, millis = date), TextStyle.LabelSmallC, color = ColorPalette.MaterialColors.charcoal)
                }
            }
        } else {
            val subscription = autoPay
            if (subscription != null) {
                StyledText(plan.vip_plan_title, TextStyle.TitleSmallB)
                Spacer(Modifier.size(16.dp))
                Column(Modifier, horizontalAlignment = Alignment.CenterHorizontally) {
                    Box(Modifier.fillMaxWidth().border(BorderStroke(1.dp, ColorPalette.MaterialColors.fog), RoundedCornerShape(16.dp))) {
                        Column(Modifier.padding(16.dp)) {
                            // The amount is divided by 100 for display, so with an integer amount
                            // 49900 shows as 499.
                            StyledText((subscription.amount / 100).toString(), TextStyle.TitleMediumB)
                            // pay_type_map turns the raw pay type code into a label, and an
                            // unmapped code is shown as it is.
                            StyledText(plan.pay_type_map[subscription.pay_type] ?: subscription.pay_type, TextStyle.LabelSmallC, color = ColorPalette.MaterialColors.charcoal)
                            // created_at is multiplied by 1000.0 and truncated to Long because
                            // formatDate takes millis. For example, 1700000000.5 becomes
                            // 1700000000500.
                            StyledText(plan.member_since + " " + formatDate(withYear = true, millis = (subscription.created_at * 1000.0).toLong()), TextStyle.BodyTinyC, color = ColorPalette.MaterialColors.charcoal)
                            Spacer(Modifier.size(16.dp))
                            Box(Modifier.fillMaxWidth().height(1.dp).background(ColorPalette.MaterialColors.fog, RectangleShape))
                            Spacer(Modifier.size(16.dp))
                            StyledText(plan.next_payment_date, TextStyle.TitleSmallB)
                            // the next payment is shown one day before the plan runs out
                            val nextPayment = if (userContext.user.isRuby()) {
                                (userContext.user.ruby_time ?: 0L) - 86400
                            } else {
                                (if (userContext.user.isElite()) userContext.user.elite_time else userContext.user.premium_time) - 86400
                            }
                            StyledText(formatDate(withYear = true, millis = nextPayment), TextStyle.LabelSmallC, color = ColorPalette.MaterialColors.charcoal)
                        }
                    }
                    // Tapping this label navigates to the "transaction" route.
                    StyledText("Payment History", TextStyle.LabelMediumD, Modifier.clickable { navigate("transaction") }, ColorPalette.SaffronColors.saffronDark)
                    Spacer(Modifier.size(24.dp))
                    // Cancelling starts from here but only moves navigation to the
                    // cancel-confirmation key. The actual request happens later in
                    // FinalCancellation.
                    ChipButton(plan.cancel_plan_button, conf = ButtonConf.Outlined, onClick = { setNavigationState(VipPlanState.CANCEL_SUBSCRIPTION_KEY) })
                }
                // The weighted spacer takes the leftover height of the full-size column, pushing
                // the change-plan button toward the bottom.
                Spacer(Modifier.weight(1f))
                // The change-plan button is hidden when the pay type is "sew".
                if (autoPay?.pay_type != "sew") {
                    ChipButton(plan.change_plan_button, conf = ButtonConf.Ghost, onClick = { navigate("vip") })
                }
                Spacer(Modifier.size(32.dp))
            } else {
                // Each card's click stores that item in autoPayState. The list scrolls on its own
                // so that many subscriptions fit.
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    list.forEach { item ->
                        Box(
                            Modifier.fillMaxWidth()
                                .border(BorderStroke(1.dp, ColorPalette.MaterialColors.fog), RoundedCornerShape(16.dp))
                                .clickable { autoPayState.value = item }
                        ) {
                            Column(Modifier.padding(16.dp)) {
                                // The card fields use the same /100 amount, pay-type label and
                                // seconds-to-millis date conversion as the detail card above.
                                StyledText((item.amount / 100).toString(), TextStyle.TitleMediumB)
                                StyledText(plan.pay_type_map[item.pay_type] ?: item.pay_type, TextStyle.LabelSmallC, color = ColorPalette.MaterialColors.charcoal)
                                StyledText(plan.member_since + " " + formatDate(withYear = true, millis = (item.created_at * 1000.0).toLong()), TextStyle.BodyTinyC, color = ColorPalette.MaterialColors.charcoal)
                            }
                        }
                        Spacer(Modifier.size(8.dp))
                    }
                }
            }
        }
    }
}
/**
 * Nothing is drawn while the list is still null. It becomes non-null only after a fetch completes,
 * and an empty result leads to the expiry card in PaymentHistory.
 */
@Composable
fun VipPlanState.VIPPlanContainer() {
    var sanatanautopaylist by remember { mutableStateOf<List<SanatanAutoPay>?>(null) }
    val history = sanatanautopaylist
    if (history != null) {
        PaymentHistory(history)
    }
    // The effect is keyed on autoPay, so it re-runs whenever autoPay changes, but it fetches only
    // when autoPay is null. If autoPay is already set on first composition, no fetch happens and
    // the list stays null.
    LaunchedEffect(autoPay) {
        if (autoPay == null) {
            // The request runs in a separate IO scope rather than the effect's own scope, so it is
            // not cancelled when autoPay changes or the container leaves composition.
            CoroutineScope(Dispatchers.IO).launch {
                val parser = ApiResponse<List<SanatanAutoPay>>()
                val response = SanatanApi.appService.getSubscriptions()
                val data = parser.parse(response).data
                // Null data and an empty list both end up as emptyList(). Either way the list
                // becomes non-null, so PaymentHistory is then drawn.
                sanatanautopaylist = if (!data.isNullOrEmpty()) data else emptyList()
            }
        }
    }
}
