/*
 * Builds a VIP subscription flow shown as an overlay on a user screen. subscriptionView stores a
 * BuyButtonConfig in the user context's view model, adds the overlay and leaves the screen once
 * the overlay is gone. mainVipView reads a config from an activity-scoped view model, loads the
 * page extras and the auto-pay plans, and steps from plan choice to the UPI app list and then to a
 * retry step. buyView draws the plan step, planCard shows one plan's price and features for the
 * chosen tab, and featureList draws the feature rows.
 */
package app.payment

import com.dalriza.sanatan.R
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SecondaryTabRow
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.analytics.Analytics
import app.audio.playback.ColorPalette
import app.audio.playback.ColorUtils
import app.audio.playback.GradientBrushes
import app.audio.playback.clickable
import app.compose.effects.SearchViewModel
import app.gyan.viewer.PlayerPanel
import app.profile.LegalSheets
import app.repo.PostRepo
import app.screen.ComponentSlot
import app.screen.CoreScreen
import app.screen.DialogSpec
import app.screen.OverlayComponentType
import app.screen.ScreenState
import app.screen.UserContext
import app.screen.UserScreen
import app.screen.rememberScreenState
import app.share.TabState
import app.ui.components.AnimatedPrimaryButton
import app.ui.components.ButtonConf
import app.ui.components.ChipButton
import app.ui.components.ContextIcon
import app.ui.components.FadingBanner
import app.ui.components.PagerItem
import app.ui.components.RoundedButton
import app.ui.components.StyledText
import app.ui.components.TextStyle
import app.ui.components.placeholder
import com.dalriza.sanatan.data.PaymentType
import com.dalriza.sanatan.data.VIPPlusExtra
import com.dalriza.sanatan.data.VipProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import network.service.ApiResponse
import network.service.SanatanApi

/**
 * Hosts subscriptionView as its only bottom item and offers the refund legal sheet as its only
 * footer link; the purchase UI itself lives in the extension composables below.
 */
class SubscriptionScreen(
    state: ScreenState,
    userContext: UserContext
) : UserScreen(state, userContext) {

    override fun getFooterLinks(): List<ComponentSlot> {
        return listOf(
            LegalSheets.createLegalSheet(LegalSheets.refundType, "https://www.app.example/pages/refund")
        )
    }

    /**
     * The main component opens the purchase overlay for the "vip" source and leaves with it.
     */
    override fun getBottomItems(): List<DialogSpec> = listOf(
        DialogSpec { this@SubscriptionScreen.subscriptionView() },
    )

    companion object {
        @Composable
        fun show(userContext: UserContext) {
            val screenState = rememberScreenState("SubscriptionScreen")
            SubscriptionScreen(screenState, userContext).Content()
        }
    }
}


/**
 * subscriptionView adds this tag, mainVipView and buyView remove it, and subscriptionView watches
 * the overlay list for its absence.
 */
val overlayTag = OverlayComponentType("OverlayComponent")

/**
 * Draws the plan step: an optional video, the plan tabs, the card for the current plan kind, and
 * the pay and skip buttons. It keeps no selection of its own. currentSelected and selected come
 * from the caller, and changes go back through onSelect and onSelectIndex, so the caller's state
 * is the only source of truth. onClick moves the caller to its next step.
 */
@Composable
fun UserScreen.buyView(
    videoId: String?,
    source: BuyButtonConfig,
    extra: VIPPlusExtra,
    plans: Map<String, PaymentType>,
    currentSelected: String,
    selected: Int,
    onSelect: (p0: String) -> Unit,
    onSelectIndex: (p0: Int) -> Unit,
    onClick: () -> Unit
) {

    Column(horizontalAlignment = Alignment.CenterHorizontally) {

        // The video appears only when a video id exists and the config is not enabled. The "vip"
        // config built in subscriptionView has enabled set to false, so for that config the video
        // shows whenever an id is present.
        if (videoId != null && !source.enabled) {


            Box(
                modifier = Modifier.padding(horizontal = 24.dp).aspectRatio(16f / 9f)
                    .background(ColorPalette.highlightColor).fillMaxWidth()
            ) {

                // The remember block has no key, so the load starts once for this composition even
                // if videoId later changes. observeAsState yields null until the post arrives, and
                // the 16:9 box stays empty until then.
                val post = remember { PostRepo.loadUserPost(videoId); PostRepo.getPostById(videoId) }.observeAsState(null).value

                post?.let {

                    PlayerPanel(it, false)

                }


            }


        }

        Spacer(modifier = Modifier.size(8.dp))

        Row(modifier = Modifier.padding(horizontal = 16.dp)) {
            StyledText(
                extra.choose_plan ?: "",
                TextStyle.LabelLargeD,
                color = ColorPalette.highlightColor
            )

            Spacer(modifier = Modifier.weight(1f))

            // Navigates to the refund legal sheet type, the same one SubscriptionScreen lists as
            // its footer link.
            StyledText("Refund Policy", TextStyle.LabelMediumD, Modifier.clickable { setNavigationState(LegalSheets.refundType) }, ColorPalette.SaffronColors.saffronGlow)
        }

        Spacer(modifier = Modifier.size(8.dp))

        // The tab list is built once; the cheap pack only offers the weekly plan
        val tabs = remember {
            // The remember has no key, so the tab count is fixed by currentSelected at first
            // composition. A null quarter_text falls back to the "Per Quarter" label.
            if (currentSelected == "vipcheap")
                listOf(TabState(extra.week_text))
            else listOf(TabState(extra.week_text), TabState(extra.month_text), TabState(extra.quarter_text ?: "Per Quarter"))
        }
        // The same index also picks the plan id from planIds in planCard, so the tab order has to
        // match the order of that kind's planIds.
        SecondaryTabRow(selectedTabIndex = selected) {
            tabs.forEachIndexed { index, tab ->
                Tab(selected = index == selected, onClick = { onSelectIndex(index) }, text = { StyledText(tab.label, TextStyle.LabelMediumD) })
            }
        }

        Spacer(modifier = Modifier.size(8.dp))

        StyledText("Recurring, Cancel Any Time", TextStyle.LabelMediumD, color = ColorPalette.highlightColor)


        Spacer(modifier = Modifier.size(8.dp))

        // Until the auto-pay plans arrive, the map is empty and an animated placeholder button
        // shows in place of the card and the buttons.
        if (plans.isNotEmpty()) {
            Row(modifier = Modifier.weight(1f).padding(horizontal = 16.dp)) {
                Box(Modifier.weight(0.3f))
                Box(Modifier.weight(1f)) {
                    // Both branches pass the same vip_plus_properties; only the plan kind and the
                    // key sent to onSelect differ. isSelected is true only when currentSelected
                    // equals that kind's key.
                    if (currentSelected == "vipcheap") extra.vip_plus_properties?.let {
                        planCard(it, extra, currentSelected == VipPlanKind.VIPCHEAP.key, VipPlanKind.VIPCHEAP, selected, plans) { onSelect("vipcheap") }



                    }
                    else extra.vip_plus_properties?.let {
                        planCard(it, extra, currentSelected == VipPlanKind.VIPPLUS.key, VipPlanKind.VIPPLUS, selected, plans) { onSelect("vipplus") }
                    }
                }
                Box(Modifier.weight(0.3f))
            }

            Spacer(modifier = Modifier.size(16.dp))
            Spacer(modifier = Modifier.size(16.dp))

            // Same rule as the close-icon check in mainVipView, computed separately here from this
            // view's inputs.
            val skipEnabled = remember { source.visible && (extra.skip_enabled == true) }

            Row(modifier = Modifier.padding(horizontal = 16.dp)) {
                // An elite user who opens a config that is not enabled sees the already_vip
                // message instead of any buttons.
                if (!source.enabled && userContext.user.isElite()) {
                    StyledText(
                        extra.already_vip ?: "",
                        TextStyle.LabelSmallD,
                        color = ColorPalette.highlightColor
                    )
                } else {


                    if (skipEnabled) {
                        val scope = rememberCoroutineScope()
                        val skipUnlocked = remember { mutableStateOf(false) }

                        Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
                            // Skipping removes the overlay and then runs the config's onClick, in
                            // the same order as the bypass path in mainVipView.
                            ChipButton(
                                extra.skip_message ?: "",
                                Modifier.fillMaxWidth(),
                                skipUnlocked.value,
                                conf = ButtonConf.Outlined,
                                onClick = {
                                    removeOverlay(overlayTag)
                                    source.onClick?.invoke()
                                }
                            )
                        }
                        Spacer(modifier = Modifier.size(16.dp))

                        // The skip button becomes clickable after ten seconds
                        LaunchedEffect(true) {
                            // The timer runs in the remembered scope, so it is cancelled when this
                            // view leaves composition. Keying the effect on true starts it only
                            // once.
                            scope.launch {
                                delay(10_000L)
                                skipUnlocked.value = true
                            }
                        }
                    }



                    // With skip shown, the pay box gets 1.5 of 2.5 weight units, which is 60% of
                    // the width left after the spacer. Alone, it takes the whole row, while the
                    // button keeps its content size inside it.
                    Box(Modifier.weight(1.5f), contentAlignment = Alignment.Center) {
                        ChipButton(
                            extra.pay_text,
                            if (skipEnabled) Modifier.fillMaxWidth() else Modifier,
                            conf = ButtonConf.Primary,
                            onClick = { onClick() }
                        )
                    }
                }
            }
        } else AnimatedPrimaryButton()

        Spacer(modifier = Modifier.size(16.dp))
    }
}

/**
 * Lists features in a scrolling column. Each row shows a tick icon when the feature is included
 * and a grey close icon otherwise, in the order of the input list.
 */
@Composable
fun featureList(list: List<Pair<String, Boolean>>) {
    Column(modifier = Modifier.padding(horizontal = 12.dp).verticalScroll(rememberScrollState())) {
        list.forEach { (feature, included) ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (included) ContextIcon(RoundedButton(R.drawable.ic_feature_included, 24f, placeholder))
                else ContextIcon(PagerItem(R.drawable.ic_close, GradientBrushes.fadeBrush(1.0f, ColorPalette.MaterialColors.pewter), 24f, placeholder))
                Spacer(Modifier.size(8.dp))
                StyledText(feature, TextStyle.LabelSmallC, color = ColorPalette.highlightColor)
            }
        }
    }
}

/**
 * Runs the VIP purchase overlay. It draws nothing when the view model holds no config or the page
 * data cannot be resolved. sourceD picks which step renders, while subCheap and selectedIndex
 * carry the choice from buyView into the UPI and retry steps.
 */
@Composable
fun UserScreen.mainVipView() {

    // The cast requires a ComponentActivity context. Because the view model is scoped to the
    // activity, every composable that requests SearchViewModel this way gets the same instance.
    val activity = LocalContext.current as ComponentActivity
    val viewModel: SearchViewModel = viewModel(viewModelStoreOwner = activity)

    // Reading selectedItem.value subscribes this composable, so it recomposes when the config is
    // set or cleared; a null value hides the whole view.
    val source = viewModel.selectedItem.value ?: return

    val plans = remember { mutableStateOf<Map<String, PaymentType>>(emptyMap()) }

    val data = PostRepo.UserPostResolver.resolveUserPost(userContext.user, "vip_plus_page")?.vipPlusExtra() ?: return


    LaunchedEffect(true) {

        // A config whose title is in the page's by_pass_tags skips the overlay: it logs a skip
        // event, removes the overlay and runs the config's action. For example, title "vip" with
        // by_pass_tags ["vip"] closes at once.
        if (((data.by_pass_tags ?: emptyList()).contains(source.title))) {
            Analytics.instance.logEvent("VIP_SCREEN_SKIP", mutableMapOf("source" to source.title, "source_id" to source.sourceId, "pkg" to "com.sanatan.lite"))

            removeOverlay(overlayTag)

            source.onClick?.invoke()

        }
    }

    // The fetch runs in a detached IO scope, so it outlives this composition. Plans are keyed by
    // name, so a later duplicate name replaces an earlier one. Null response data leaves the map
    // empty.
    LaunchedEffect(true) {
        viewModel.isLoading = false

        CoroutineScope(Dispatchers.IO).launch {
            val r = SanatanApi.appService.getAutoPays()

            ApiResponse<List<PaymentType>>().parse(r).data?.let {

                val planMap = it.associateBy { plan -> plan.name }

                plans.value = planMap
            }
        }
    }

    // One of the page's videos is picked at random and kept for this composition
    val videoId = remember { data.video_id?.takeIf { it.isNotEmpty() }?.random() }

    // Step of the flow. Pay moves "SUBSCRIPTION" to "UPIAPPS", a failed mandate to "RETRY"; the
    // close icon returns to "SUBSCRIPTION".
    var sourceD = remember { mutableStateOf<String>("SUBSCRIPTION") }

    LaunchedEffect(true) {
        Analytics.instance.logEvent(
            "VIP_SCREEN_VIEW",
            mutableMapOf(
                "source" to source.title,
                "source_id" to source.sourceId,
                "video_id" to (videoId ?: ""),
                "pkg" to "com.sanatan.lite"
            )
        )
    }

    // The empty clickable consumes taps inside the view, so they do not reach content beneath it.
    Column(
        modifier = Modifier.fillMaxSize().background(ColorPalette.MaterialColors.white)
            .padding(vertical = 32.dp).clickable { }
    ) {
        // Remembered once, so later changes to visible or skip_enabled are ignored. A null
        // skip_enabled counts as off.
        val skipEnabled = remember { source.visible && (data.skip_enabled == true) }

        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The close icon is hidden while the skip button is offered
            if (!(sourceD.value == "SUBSCRIPTION" && skipEnabled)) {
                ContextIcon(RoundedButton(R.drawable.ic_close) {
                    // On the plan step, the icon closes the overlay. On any other step, it only
                    // returns to the plan step.
                    if (sourceD.value == "SUBSCRIPTION") {
                        removeOverlay(overlayTag)
                    } else {
                        sourceD.value = "SUBSCRIPTION"
                    }
                })
            }
            Spacer(Modifier.size(16.dp))
            StyledText(data.title, TextStyle.TitleLargeD, color = ColorPalette.highlightColor)
        }
        Spacer(Modifier.size(8.dp))

        // subCheap holds the plan kind key and starts at "vipplus"; selectedIndex holds the tab
        // and starts at 0, the weekly tab in buyView.
        var subCheap = remember {
            mutableStateOf<String>("vipplus")
        }
        val selectedIndex = remember { mutableIntStateOf(0) }

        // Coming back to this step keeps subCheap and selectedIndex, because both are remembered
        // outside the branches, so the earlier tab and kind stay selected.
        if (sourceD.value == "SUBSCRIPTION")
            buyView(
                videoId,
                source,
                data,
                plans.value,
                subCheap.value,
                selectedIndex.intValue,
                { subCheap.value = it },
                { selectedIndex.intValue = it },
                { sourceD.value = "UPIAPPS" }
            )
        else if (sourceD.value == "UPIAPPS") {
            // The plan id is derived from the tab index and the kind key. The same id is logged,
            // passed to UpiBuyList and used to look up the penny flag.
            val plan = VipPlanKind.planId(selectedIndex.intValue, subCheap.value)

            // An effect inside this branch starts each time the branch enters composition, so
            // every visit to the UPI step logs a fresh view event.
            LaunchedEffect(true) {
                Analytics.instance.logEvent(
                    "UPI_APP_VIEW",
                    mutableMapOf(
                        "source" to source.title,
                        "source_id" to source.sourceId,
                        "plan" to plan,
                        "pkg" to "com.sanatan.lite"
                    )
                )
            }

            UpiBuyList(
                plan,
                data.upi_choose,
                data.get_penny(plan),
                { ref ->
                    // A paid purchase clears the waiting request, runs its action and closes the
                    // overlay.
                    viewModel.selectedItem.value = null
                    source.onClick?.invoke()
                    removeOverlay(overlayTag)
                    // The action runs before the overlay is removed. Logging happens afterwards in
                    // the view model's scope, which outlives this overlay leaving composition.
                    viewModel.viewModelScope.launch {
                        val base = mutableMapOf(
                            "ref" to ref,
                            "source" to source.title,
                            "plan" to plan,
                            "source_id" to source.sourceId,
                            "pkg" to "com.sanatan.lite",
                            "video_id" to (videoId ?: "")
                        )
                        // Both events share one map, so they carry identical fields.
                        Analytics.instance.logEvent("VIP_BUY", base)
                        Analytics.instance.logEvent("VIP_AUTOPAY_BUY", base)
                    }
                },
                {
                    // A failed or pending mandate, or no UPI app, offers the checkout retry.
                    CoreScreen.setSearchQuery(data.payment_pending ?: "")
                    sourceD.value = "RETRY"
                }
            )

        } else if (sourceD.value == "RETRY") {
            // Same plan id as passed to VipBuyButton, so the log matches the retried plan.
            val plan = VipPlanKind.planId(selectedIndex.intValue, subCheap.value)

            Column(modifier = Modifier.fillMaxWidth().padding(24.dp)) {
                StyledText(data.again_message, TextStyle.LabelSmallD, color = ColorPalette.highlightColor)
                Spacer(Modifier.size(16.dp))
                Row {
                    // The success path mirrors the UPI step but logs only VIP_BUY and omits
                    // video_id. The failure callback does nothing, so a second failure leaves the
                    // retry screen as it is.
                    VipBuyButton(
                        VipPlanKind.planId(selectedIndex.intValue, subCheap.value),
                        data.try_again,
                        { ref ->
                            viewModel.selectedItem.value = null
                            source.onClick?.invoke()
                            removeOverlay(overlayTag)
                            viewModel.viewModelScope.launch {
                                Analytics.instance.logEvent(
                                    "VIP_BUY",
                                    mutableMapOf(
                                        "ref" to ref,
                                        "source" to source.title,
                                        "plan" to plan,
                                        "source_id" to source.sourceId,
                                        "pkg" to "com.sanatan.lite"
                                    )
                                )
                            }
                        },
                        {}
                    )
                }
                Spacer(Modifier.size(32.dp))
            }
        }

    }
}

/**
 * Draws nothing itself. On first composition it stores a "vip" config, adds the overlay and marks
 * it visible; the second effect reruns on every overlay change.
 */
@Composable
fun UserScreen.subscriptionView() {

    val visible = remember { mutableStateOf(false) }

    LaunchedEffect(true) {
        // The config's onClick calls goBack, so a purchase, skip or bypass that runs it also
        // leaves the screen.
        userContext.viewModel.selectedItem.value = BuyButtonConfig("vip", "", false, true) { goBack() }
        addOverlay(overlayTag)
        visible.value = true
    }

    // Leave the screen once the overlay is no longer on the back stack
    LaunchedEffect(true, screenState.overlay.value) {

        // The visible flag covers the first run, which can happen before the tag is added. Only
        // after the tag was added does its absence mean the overlay was closed.
        if (visible.value && !screenState.overlay.value.contains(overlayTag)) {
            goBack()
        }
    }

}

/**
 * Draws one plan kind's card for the tab at index selected, which must be a valid index into the
 * kind's planIds. The id planIds[selected] looks up a PaymentType; if it is missing, only the
 * border shows. Selection thickens the border to 3dp with the kind's brush and tints the price
 * area.
 */
@Composable
fun planCard(
    vipProperty: VipProperty,
    extra: VIPPlusExtra,
    isSelected: Boolean,
    properties: VipPlanKind,
    selected: Int,
    plans: Map<String, PaymentType>,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize()
            .border(
                if (isSelected) 3.dp else 1.dp,
                if (isSelected) properties.borderBrush else ColorUtils.solidBrush(ColorPalette.MaterialColors.fog),
                RoundedCornerShape(8.dp)
            )
            .clickable { onClick() }
    ) {
        val planIds = properties.planIds
        plans[planIds[selected]]?.let { type ->
            Column {
                Row(
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(painterResource(properties.icon), null, Modifier.size(24.dp))
                    Spacer(Modifier.size(8.dp))
                    StyledText(vipProperty.name, TextStyle.LabelLargeD, color = ColorPalette.highlightColor)
                    Spacer(Modifier.weight(1f))
                    FadingBanner(isSelected, properties.checkColor)
                }

                Box(
                    modifier = Modifier
                        .background(if (isSelected) properties.background else ColorPalette.MaterialColors.white)
                        .fillMaxWidth()
                ) {
                    Column(modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp)) {
                        // Plans with a penny trial show the trial price instead of the discount
                        if (extra.get_penny(planIds[selected]) == "true") {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                StyledText("\u20b92", TextStyle.TitleLargeD)
                                Spacer(Modifier.width(16.dp))
                                StyledText("Free Trial", TextStyle.LabelMediumD, color = ColorPalette.SaffronColors.saffronDark)
                            }
                            // price is kept in hundredths and mrp in whole units; a price of 49900
                            // displays as 499.
                            StyledText("\u20b9" + type.price / 100 + " after 7 days", TextStyle.LabelMediumD)
                        } else {
                            StyledText("\u20b9" + type.price / 100, TextStyle.TitleLargeD)
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                StyledText("\u20b9" + type.mrp, TextStyle.LabelSmallC, isStrikethrough = true)
                                Spacer(Modifier.width(16.dp))
                                // The discount percentage is truncated toward zero. For example,
                                // mrp 999 and price 49900 give (999 − 499) × 100 / 999 ≈ 50.05,
                                // shown as 50%.
                                StyledText(
                                    ((type.mrp - type.price.toFloat() / 100) * 100.0f / type.mrp).toInt().toString() + "% " + extra.off_text,
                                    TextStyle.LabelMediumD,
                                    color = ColorPalette.SaffronColors.saffronDark
                                )
                            }
                        }
                    }
                }

                Spacer(Modifier.size(8.dp))

                // The feature list takes the card's remaining height and scrolls within it.
                Box(modifier = Modifier.weight(1f)) {
                    featureList(vipProperty.propertyPair())
                }

                Spacer(Modifier.size(8.dp))
            }
        }
    }
}
