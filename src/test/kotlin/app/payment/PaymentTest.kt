/*
 * Drives the app's payment flows end to end under Robolectric. Each test resets TestBackend,
 * starts the app and logs in, then opens MainActivity on a "page" extra and steers its Compose
 * screens by their visible text. When the app leaves for a UPI app or a checkout, the
 * started-for-result intent is captured and the test feeds a result back to MainActivity. For the
 * gateway, the test runs BelreBexActivity on the app's own intent. The outcome of each payment is
 * set on the backend through the _test/pay call. It is then read from the backend state, the
 * current user and toasts, with runClock advancing the main looper so the app's delayed polls fall
 * due.
 */
package app.payment

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.os.SystemClock
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.repo.UserRepository
import com.dalriza.sanatan.MainActivity
import com.dalriza.sanatan.TestApp
import com.dalriza.sanatan.TestBackend
import com.dalriza.sanatan.data.MandateIntent
import com.dalriza.sanatan.data.PremiumLevel
import com.dalriza.sanatan.data.User
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valdano.intent.sdk.ui.belreBex.BelreBexActivity
import kotlinx.coroutines.runBlocking
import network.service.ApiResponse
import network.service.SanatanApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The paywall behind the gates, the UPI mandate and gateway purchases, my plan and cancel, the VIP banner. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class PaymentTest {
    /**
     * This rule launches no activity of its own. Each test opens one through ActivityScenario, and
     * the rule only finds and drives whatever Compose content is on screen.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        // The backend is reset before the app starts and the login comes last. This way each test
        // begins with no payments, subscriptions or logs from an earlier one, and with a signed-in
        // free user.
        TestBackend.reset()
        TestApp.start()
        TestBackend.login()
    }

    @After
    fun tearDown() = TestApp.stop()

    private fun open(page: String): ActivityScenario<MainActivity> = ActivityScenario.launch<MainActivity>(
        Intent(app, MainActivity::class.java).putExtra("page", page)
    ).also { compose.waitForIdle() }

    /**
     * Both helpers match by substring, so a label is found inside longer text. When several nodes
     * contain it, click acts on the first one.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    private fun click(text: String) = compose.onAllNodesWithText(text, substring = true).onFirst().performClick()

    /** Waits with the app's main-thread work (clicks' coroutines, answers) running; on time-out prints the screen. */
    private fun waitFor(timeoutMs: Long = 60_000, done: () -> Boolean) = try {
        // Each check first lets Compose go idle, so recompositions caused by a click or a server
        // answer are applied before done is evaluated.
        compose.waitUntil(timeoutMs) { compose.waitForIdle(); done() }
    } catch (e: Throwable) {
        // The unmerged semantics tree is printed before the failure is rethrown, so a time-out
        // shows what was actually on screen.
        println("SCREEN\n" + compose.onRoot(useUnmergedTree = true).printToString()); throw e
    }

    private fun waitForText(text: String) = waitFor { shown(text) }

    /** Lets Robolectric's clock run on (the poller's and checkout's delays) until [done]. */
    private fun runClock(done: () -> Boolean) = waitFor(120_000) {
        // Each step moves the paused main looper's clock on by 500 ms and runs any delayed posts
        // that fall due. Elapsed uptime in these tests is therefore counted in these steps, not in
        // real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); done()
    }

    private fun user() = UserRepository.instance.getCurrentUser()!!
    /**
     * Reads the whole payments array from TestBackend on every call, so it sees records the app
     * created after an earlier read.
     */
    private fun payments(): List<JsonObject> = TestBackend.state().getAsJsonArray("payments").map { it.asJsonObject }
    /**
     * Sets the record with this id to the given status on TestBackend ("SUCCESS" or "FAILURE"
     * here). The app's polls or refreshes then observe that status.
     */
    private fun pay(id: String, status: String) = TestBackend.call("POST", "_test/pay", """{"id":"$id","status":"$status"}""")

    /** An app installed with an activity that answers upi://mandate links, as UPI apps declare it. */
    private fun installUpiApp(pkg: String, label: String) {
        val pm = shadowOf(app.packageManager)
        val component = ComponentName(pkg, "$pkg.MandateActivity")
        // The non-localized label is the name the app's chooser lists, and it is the text the
        // tests click.
        pm.addActivityIfNotPresent(component).nonLocalizedLabel = label
        pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_BROWSABLE)
            addDataScheme("upi"); addDataAuthority("mandate", null)
        })
    }

    /** A free user taps a temple (an elite gate) and pays from the paywall with the first (weekly) plan. */
    private fun gateAndPay(): ActivityScenario<MainActivity> {
        val scenario = open("mandir/list/mandir_list_main")
        waitForText("Varanasi")
        click("Varanasi")
        // Waiting for the weekly price ensures the paywall's plans are loaded before Pay is
        // pressed.
        waitForText("₹99")
        // This uses an exact text match, unlike click, so only a node labelled just "Pay" is
        // pressed.
        compose.onAllNodesWithText("Pay").onFirst().performClick()
        return scenario
    }

    /** The activity the app started for a result (the UPI app's mandate screen or the SDK's checkout). */
    private fun started(scenario: ActivityScenario<MainActivity>): ShadowActivity.IntentForResult {
        var next: ShadowActivity.IntentForResult? = null
        // nextStartedActivityForResult removes the record it returns and gives null until the app
        // has started something. It is therefore polled inside onActivity, on the activity's
        // thread, until a request appears.
        waitFor { scenario.onActivity { next = shadowOf(it).nextStartedActivityForResult }; next != null }
        return next!!
    }

    /**
     * Delivers code and data to the activity's onActivityResult for that request, as if the
     * started screen had finished.
     */
    private fun returnResult(scenario: ActivityScenario<MainActivity>, started: ShadowActivity.IntentForResult, code: Int, data: Intent?) =
        scenario.onActivity { shadowOf(it).receiveResult(started.intent, code, data) }

    /** From the retry step, the gateway: the SDK stand-in's checkout runs on the app's intent and its result goes back. */
    private fun gatewayCheckout(scenario: ActivityScenario<MainActivity>, paidByTest: Boolean) {
        waitForText("Try again")
        click("Try again")
        val checkout = started(scenario)
        assertEquals(BelreBexActivity::class.java.name, checkout.intent.component?.className)
        // Once checkout starts, exactly one payment of kind "order" exists, and it carries the
        // weekly plan's payType "ew".
        val order = payments().single { it["kind"].asString == "order" }
        assertEquals("ew", order["payType"].asString)
        // Paying before the checkout runs means the app's later check finds the order already
        // settled.
        if (paidByTest) pay(order["id"].asString, "SUCCESS")
        // setup() drives BelreBexActivity through create, start and resume with the app's intent.
        // It must finish on its own, and its result code and data are forwarded to MainActivity
        // unchanged.
        val sdk = Robolectric.buildActivity(BelreBexActivity::class.java, checkout.intent).setup().get()
        assertTrue(sdk.isFinishing)
        returnResult(scenario, checkout, shadowOf(sdk).resultCode, shadowOf(sdk).resultIntent)
    }

    @Test
    fun freeUserOnAGatedActionSeesThePaywallWithTheStandInsPlans() {
        val scenario = open("mandir/list/mandir_list_main")
        waitForText("Varanasi")
        click("Varanasi")
        // ew: 9900 paise; the card names the pack's features.
        waitForText("₹99")
        assertTrue(shown("VIP Plus") && shown("All access") && shown("All mantras"))
        // Switching to the monthly plan must change the price and show the discount badge.
        click("per month")
        waitForText("₹399")
        assertTrue(shown("20% off"))
        // Seeing the plans neither reveals the temple's gated content nor raises the user's level.
        assertFalse(shown("Open 4 am to 11 pm") || user().isElite())
        scenario.close()
    }

    @Test
    fun mandateListsTheUpiAppsLaunchesTheIntentAndEndsPendingWhileUnpaid() {
        installUpiApp("in.bank.upi", "Bank UPI")
        installUpiApp("net.one97.paytm", "Paytm")
        installUpiApp("com.valdano.app", "Valdano Pay")
        val scenario = gateAndPay()
        waitForText("Choose a UPI app")
        // The apps were installed in the reverse of this list. The tops must still be ascending,
        // so the chooser orders the apps itself rather than following install order.
        val tops = listOf("Valdano Pay", "Paytm", "Bank UPI")
            .map { compose.onAllNodesWithText(it).fetchSemanticsNodes().single().boundsInRoot.top }
        assertEquals(tops.sorted(), tops)
        click("Paytm")
        val mandate = started(scenario)
        // Tapping an app creates exactly one payment record on TestBackend before the mandate
        // intent goes out.
        val intent = payments().single()
        assertEquals("net.one97.paytm", mandate.intent.`package`)
        assertEquals("upi://mandate", mandate.intent.data.toString().substringBefore('?'))
        // The tr query parameter carries that payment's id, which links the mandate to the record
        // the app polls afterwards.
        assertEquals(intent["id"].asString, mandate.intent.data!!.getQueryParameter("tr"))
        assertEquals("net.one97.paytm", intent["pkg"].asString)
        // t0 is read just before the result is returned, so the window below measures from the
        // return to the pending toast.
        val t0 = SystemClock.uptimeMillis()
        returnResult(scenario, mandate, Activity.RESULT_OK, null)
        // The poller's own toast text is replaced at once by the page's payment_pending message.
        runClock { ShadowToast.showedToast("Payment pending") }
        // A first wait of 2 s, then 6 polls 20 s apart: pending after 102 s, before a 7th poll could run.
        assertTrue(SystemClock.uptimeMillis() - t0 in 102_000L until 122_000L)
        waitForText("Try again")
        // After the last poll the payment is still PENDING on the backend, the retry button is
        // offered and the user stays unpaid.
        assertEquals("PENDING", payments().single()["status"].asString)
        assertFalse(user().isPremium())
    }

    @Test
    fun mandateTheStandInFailedEndsAtTheFirstPoll() {
        installUpiApp("net.one97.paytm", "Paytm")
        val scenario = gateAndPay()
        waitForText("Paytm")
        click("Paytm")
        val mandate = started(scenario)
        // The failure is recorded before the UPI app's result comes back, so the very first poll
        // already sees it.
        pay(payments().single()["id"].asString, "FAILURE")
        val t0 = SystemClock.uptimeMillis()
        returnResult(scenario, mandate, Activity.RESULT_OK, null)
        runClock { ShadowToast.showedToast("Payment pending") }
        // 22 s is the 2 s first wait plus one 20 s interval, so the pending outcome must come from
        // the first poll and not a later one.
        assertTrue(SystemClock.uptimeMillis() - t0 < 22_000L)
        waitForText("Try again")
        assertFalse(user().isPremium())
    }

    @Test
    fun mandatePaidByTheTestRefreshesTheUserAndRunsTheGatedAction() {
        installUpiApp("net.one97.paytm", "Paytm")
        val scenario = gateAndPay()
        waitForText("Paytm")
        click("Paytm")
        val mandate = started(scenario)
        pay(payments().single()["id"].asString, "SUCCESS")
        returnResult(scenario, mandate, Activity.RESULT_OK, null)
        // "Open 4 am to 11 pm" is the temple's gated content. It appears only after the refreshed
        // user has passed the gate and the gated action has run.
        runClock { shown("Open 4 am to 11 pm") }
        assertTrue(user().isElite())
    }

    @Test
    fun rubySheetMandatePaidByTheTestMakesTheUserRubyAndClosesTheSheet() {
        installUpiApp("net.one97.paytm", "Paytm")
        val scenario = open("ruby/status")
        waitForText("Create with your photo")
        click("Create with your photo")
        waitForText("Pay with UPI")
        click("Paytm")
        val mandate = started(scenario)
        val intent = payments().single()
        // This sheet creates a "sew" payment, not the paywall's "ew".
        assertEquals("sew", intent["payType"].asString)
        pay(intent["id"].asString, "SUCCESS")
        returnResult(scenario, mandate, Activity.RESULT_OK, null)
        // The wait ends only when the points text has appeared and the UPI sheet has closed.
        runClock { shown("50 points left") && !shown("Pay with UPI") }
        assertTrue(user().isRuby())
    }

    @Test
    fun gatewayOpensTheSdkCheckoutAndUnpaidLeavesTheUserFree() {
        // No UPI app: the paywall offers the gateway checkout at once.
        val scenario = gateAndPay()
        gatewayCheckout(scenario, paidByTest = false)
        // The gateway path's toast differs in case from the mandate path's "Payment pending", and
        // showedToast compares the whole text.
        runClock { ShadowToast.showedToast("Payment Pending") }
        assertEquals("PENDING", payments().single()["status"].asString)
        assertFalse(user().isPremium())
        assertTrue(shown("Try again") && !shown("Open 4 am to 11 pm"))
    }

    @Test
    fun gatewayPaidByTheTestRefreshesTheUserToPremiumAndRunsTheGatedAction() {
        val scenario = gateAndPay()
        gatewayCheckout(scenario, paidByTest = true)
        runClock { shown("Open 4 am to 11 pm") }
        assertTrue(user().isElite() && user().isPremium())
        assertFalse(shown("Try again"))
    }

    @Test
    fun myPlanListsTheSubscriptionAndCancelReachesTheStandIn() {
        // A real mandate purchase, confirmed by the test's own call: the stand-in adds the subscription.
        val sid = runBlocking {
            // The purchase is made directly through the API, outside the UI. Its sid is the id
            // that _test/pay settles, which gives the user a subscription to list.
            ApiResponse<MandateIntent>().parse(SanatanApi.appService.getPremiumIntent("ew", "net.one97.paytm", "false")).data!!.sid
        }
        pay(sid, "SUCCESS")
        open("plan/vip")
        waitForText("VIP Plus weekly")
        click("VIP Plus weekly")
        waitForText("Next payment")
        click("Cancel plan")
        waitForText("Tell us why")
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Too costly")
        // Two "Cancel plan" nodes exist at this point. The last is the dialog's confirm and the
        // first is the page's button.
        compose.onAllNodesWithText("Cancel plan").onLast().performClick()
        // The subscription must be gone from the backend before the confirming toast is checked.
        waitFor { TestBackend.state().getAsJsonArray("subscriptions").isEmpty }
        runClock { ShadowToast.showedToast("Subscription cancelled") }
    }

    @Test
    fun profileVipBannerOfAFreeUserOpensThePaywall() {
        open("profile")
        waitForText("Become VIP")
        click("Become VIP")
        waitForText("Choose a plan")
        // Log params are stored as a JSON string, so each entry's params are parsed again before
        // its source is read.
        val logs = { name: String ->
            TestBackend.state().getAsJsonArray("logs").map { it.asJsonObject }.filter { it["name"].asString == name }
                .map { JsonParser.parseString(it["params"].asString).asJsonObject }
        }
        // Each event is awaited separately, so the test does not rely on the logs having arrived
        // by the time the paywall shows.
        waitFor { logs("PREMIUM_CLICKED").any { it["source"].asString == "profile" } }
        waitFor { logs("VIP_SCREEN_VIEW").any { it["source"].asString == "vip" } }
    }

    @Test
    fun userLevelComesFromTheStoredTimesAndALapsedTimeCountsAsFree() {
        val now = System.currentTimeMillis()
        val day = 86_400_000L
        // Only the three times vary and every other field is fixed, so the level depends on those
        // times alone.
        fun user(premium: Long, elite: Long, ruby: Long?) = User(1, user_name = "u", dfile_id = null, pin = "", gender = "",
            premium_time = premium, elite_time = elite, ruby_time = ruby, punya_points = 0, special_role = 0)
        // Every time here is already in the past, the latest by one millisecond, so all three
        // count as lapsed and the level is FREE.
        val lapsed = user(now - day, now - 1, now - 1)
        assertEquals(PremiumLevel.FREE, lapsed.level)
        assertFalse(lapsed.isPremium() || lapsed.isElite() || lapsed.isRuby())
        val premium = user(now + day, now - day, null)
        assertEquals(PremiumLevel.PREMIUM, premium.level)
        assertFalse(premium.isElite())
        // A time of 0 is in the past, so only the future elite time counts here.
        val elite = user(0, now + day, 0)
        assertEquals(PremiumLevel.ELITE, elite.level)
        assertTrue(elite.isPremium() && !elite.isRuby())
        val ruby = user(0, 0, now + day)
        assertEquals(PremiumLevel.RUBY, ruby.level)
        // Levels nest: ruby implies elite and premium, and elite implies premium, but a premium
        // user is not elite and an elite user is not ruby.
        assertTrue(ruby.isElite() && ruby.isPremium())
    }
}
