/*
 * Robolectric tests of MainActivity's frame: first-run language choice and Google sign-in, opening
 * every registered route from a page request, back navigation, and the premium gate on a status.
 * start resets the backend and refreshes the stored user before the app starts, so each test
 * begins signed out unless it calls TestBackend.login. No account picker ever answers on its own:
 * signInRequest captures the sign-in intent, and the test replies through the activity's shadow.
 * Screens are detected through CoreScreen.screenTitle, which each screen writes as it composes.
 */
package app.compose.effects

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.repo.UserRepository
import app.screen.CoreScreen
import app.screen.UserContext
import com.dalriza.sanatan.MainActivity
import com.dalriza.sanatan.TestApp
import com.dalriza.sanatan.TestBackend
import com.dalriza.sanatan.data.MandateIntent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import kotlinx.coroutines.runBlocking
import network.service.ApiResponse
import network.service.SanatanApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowLog
import org.robolectric.annotation.Config

/** Login and language, the navigation host and its routes, back navigation, the purchase overlay. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class FrameTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun start() {
        TestBackend.reset()
        // The stand-in holds no session now: the app's stored user is dropped, as on a new install.
        runBlocking { UserRepository.instance.refreshUser() }
        TestApp.start()
    }

    @After
    fun stop() = TestApp.stop()

    private fun launch(page: String? = null, cdata: String = ""): ActivityScenario<MainActivity> {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        // cdata is sent only together with a page; a launch without a page has neither extra.
        page?.let { intent.putExtra("page", it).putExtra("cdata", cdata) }
        return ActivityScenario.launch<MainActivity>(intent).also { compose.waitForIdle() }
    }

    /**
     * By default a substring is enough; exact requires the whole text, for labels that also appear
     * inside longer ones.
     */
    private fun shown(text: String, exact: Boolean = false) =
        compose.onAllNodesWithText(text, substring = !exact).fetchSemanticsNodes().isNotEmpty()

    private fun waitForText(text: String) = compose.waitUntil(60_000) { shown(text) }

    /** Waits until a screen of that name has composed (CoreScreen.InitEffects writes its name). */
    private fun waitForScreen(name: String) = compose.waitUntil(60_000) { compose.waitForIdle(); CoreScreen.screenTitle.value == name }

    /**
     * first throws when no user matches; with no email it returns the first user on record.
     */
    private fun backendUser(email: String? = null) = TestBackend.state().getAsJsonArray("users").map { it.asJsonObject }
        .first { email == null || it.get("email")?.asString == email }

    /** The sign-in intent the login screen started for a result (the account picker nobody answers). */
    private fun signInRequest(scenario: ActivityScenario<MainActivity>): ShadowActivity.IntentForResult {
        var request: ShadowActivity.IntentForResult? = null
        compose.waitUntil(60_000) {
            // Idle first: the login's LaunchedEffect starts the sign-in once the looper has run.
            compose.waitForIdle()
            // nextStartedActivityForResult removes the intent it returns, so each call of
            // signInRequest waits for a new sign-in start.
            scenario.onActivity { request = shadowOf(it).nextStartedActivityForResult }
            request != null
        }
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, request!!.intent.action)
        return request!!
    }

    /** A PageRequest to the running activity, as a notification's page/cdata extras bring it. */
    private fun open(scenario: ActivityScenario<MainActivity>, route: String, cdata: String = "") {
        scenario.onActivity {
            // The request goes to the activity's own SearchViewModel, the one its screens read.
            it.handleIntent(Intent().putExtra("page", route).putExtra("cdata", cdata), ViewModelProvider(it)[SearchViewModel::class.java])
        }
        compose.waitForIdle()
    }

    @Test
    fun newInstallPicksLanguageSignsInAndShowsHome() {
        val scenario = launch()
        waitForText("हिन्दी")
        compose.onNodeWithText("English").performClick()
        val request = signInRequest(scenario)
        // The account picker answers with the chosen account.
        scenario.onActivity {
            // The account extra carries the chosen email. The asserts below show the backend took
            // the name "new" from the part before the @.
            shadowOf(it).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT, "new@example.com"))
        }
        waitForScreen("HomeScreen")
        waitForText("Video songs")
        val user = backendUser("new@example.com")
        assertEquals("en", user["lang"].asString)
        assertEquals("new", user["name"].asString)
        assertEquals("en", UserRepository.instance.getCurrentUser()!!.lang)
    }

    @Test
    fun cancelledSignInShowsTheButtonAgainWhichRetries() {
        val scenario = launch()
        waitForText("English")
        compose.onNodeWithText("English").performClick()
        val request = signInRequest(scenario)
        // While the picker is open the button shows progress instead of its label.
        assertTrue(!shown("Continue with Google"))
        scenario.onActivity { shadowOf(it).receiveResult(request.intent, Activity.RESULT_CANCELED, null) }
        waitForText("Continue with Google")
        // A cancelled sign-in creates no user on the backend and none locally.
        assertTrue(TestBackend.state().getAsJsonArray("users").isEmpty)
        assertNull(UserRepository.instance.getCurrentUser())
        compose.onNodeWithText("Continue with Google").performClick()
        // Returning a second sign-in request shows that the button starts sign-in again.
        signInRequest(scenario)
    }

    @Test
    fun everyRegisteredRouteOpensFromAPageRequest() {
        TestBackend.login()
        val scenario = launch()
        waitForScreen("HomeScreen")
        // Seeded ids (stubs/backend/seed) for each route's arguments, in the shapes the callers build.
        val filled = mapOf(
            "musicSection/{id}" to "musicSection/musiccat_bhajan",
            "music/{category}/{id}" to "music/all/music_shiv_bhajan",
            "reels/{postId}" to "reels/reel_1",
            "mandir/{postId}" to "mandir/temple_kashi",
            "mandir/list/{postId}" to "mandir/list/mandir_list_main",
            "books/list/{postId}" to "books/list/book_gita",
            "books/reader/{bookId}/{subBookId}/{postId}" to "books/reader/book_gita/book_gita_v1/book_gita_v1_c1",
            "pbook/{bookId}" to "pbook/pbook_hanuman_chalisa",
            "mantra/list/{postId}" to "mantra/list/mcat_god_shiv",
            "mantra/player/{albumId}/{postId}" to "mantra/player/ALL/mantra_om_namah_shivaya",
            "vip/{source}" to "vip/profile",
            "status/{godName}/{statusId}" to "status/shiv/status_shiv_1",
            "god/{god_id}" to "god/god_shiv",
            "wallpaper/{godName}/{postId}" to "wallpaper/shiv/wallpaper_shiv_1",
            "wallpapergrid/{godName}" to "wallpapergrid/shiv",
            "wallpaper/live/{postId}" to "wallpaper/live/livewallpaper_shiv",
            "gyan/landscape/{id}" to "gyan/landscape/gyan_course_gita",
            "gyan/portrait/{id}" to "gyan/portrait/gyan_course_yoga",
            "support/chat/{id}" to "support/chat/ticket_1",
            "set/ringtone/{id}" to "set/ringtone/ringtone_om",
        )
        // Bodies their owners write: every route has its body now, so each waits for its screen.
        val unwritten = emptySet<String>()
        lateinit var routes: List<String>
        scenario.onActivity { activity ->
            // The routes MainScreen's host registers: NavHostBuilder case 0 on a graph of its own.
            val controller = NavHostController(activity).apply { navigatorProvider.addNavigator(ComposeNavigator()) }
            val userContext = UserContext(UserRepository.instance.getCurrentUser()!!, controller, ViewModelProvider(activity)[SearchViewModel::class.java])
            routes = controller.createGraph("home") { NavHostBuilder(userContext, AppNavigator(controller, userContext.viewModel), {}, 0).invoke(this) }
                .map { it.route!! }.filter { it != "home" }
        }
        // A lower bound: a route list that lost entries fails here, while added routes still pass.
        assertTrue("registered: $routes", routes.size >= 49)
        val failed = mutableListOf<String>()
        var logged = 0
        for (pattern in routes) {
            // A route with arguments must appear in filled. One without arguments is used as
            // written, and one with braces left unfilled fails the assertion.
            val route = filled[pattern] ?: pattern.also { assertTrue("no seeded ids for $pattern", '{' !in it) }
            // Cleared first, so the wait below sees only the title of the screen this route
            // composes.
            CoreScreen.screenTitle.value = ""
            try {
                open(scenario, route, "https://app.example/pages/terms")
                // A screen has composed (CoreScreen writes its name); the webview route is a plain WebView, not a screen.
                compose.waitUntil(60_000) { compose.waitForIdle(); CoreScreen.screenTitle.value != "" || route == "webview" || pattern in unwritten }
                compose.waitForIdle()
            } catch (e: Throwable) {
                // Wraps any failure with the route, so the report names the route that hung or
                // threw.
                throw AssertionError("route $route", e)
            }
            // A new log under the Navigation tag marks this route as failed. logged then moves on,
            // so each route is judged only by the logs it produced.
            if (ShadowLog.getLogsForTag("Navigation").size > logged) failed += route
            logged = ShadowLog.getLogsForTag("Navigation").size
        }
        // Comparing with an empty list prints every failed route at once, instead of stopping at
        // the first.
        assertEquals(emptyList<String>(), failed)
    }

    @Test
    fun languageRouteChangesTheUsersLanguage() {
        // Starts in English, so picking Hindi is a real change.
        TestBackend.login(lang = "en")
        launch(page = "language")
        waitForScreen("LanguageScreen")
        waitForText("हिन्दी")
        compose.onNodeWithText("हिन्दी").performClick()
        compose.onNodeWithText("आगे बढ़ें").performClick()
        // Continue stores the language on the server, then goes back to home, below the route.
        waitForScreen("HomeScreen")
        // Waits until the local user has the new language before checking the backend's copy.
        compose.waitUntil(60_000) { compose.waitForIdle(); UserRepository.instance.getCurrentUser()?.lang == "hi" }
        assertEquals("hi", backendUser()["lang"].asString)
    }

    @Test
    fun backFromARouteOpenedByAPageRequestGoesHome() {
        TestBackend.login()
        val scenario = launch(page = "profile/info")
        waitForScreen("BasicInfo")
        // The top bar's back arrow (UserScreen.goBack), the first icon of the screen.
        compose.onAllNodesWithContentDescription("icon")[0].performClick()
        waitForScreen("HomeScreen")
        waitForText("Video songs")
        // The webview route has no top bar: the system back leaves it.
        open(scenario, "webview", "https://app.example/pages/terms")
        // Cleared after the webview opens, because the webview writes no title. A HomeScreen title
        // seen after this must therefore come from the back press.
        CoreScreen.screenTitle.value = ""
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitForScreen("HomeScreen")
    }

    @Test
    fun freeUserMeetsThePurchaseOverlay() {
        TestBackend.login()
        val scenario = launch(page = "status/shiv/status_shiv_1")
        // exact, so only the Share button matches and not texts that contain the word.
        compose.waitUntil(60_000) { shown("Share", exact = true) }
        compose.onNodeWithText("Share").performClick()
        // requestPremiumContent: the purchase overlay under overlayTag, holding the request.
        waitForText("Choose a plan")
        // The stored request names status as its area.
        scenario.onActivity { assertEquals("status", ViewModelProvider(it)[SearchViewModel::class.java].selectedItem.value!!.title) }
        // The share targets stay hidden, because the gate stopped the share before any target was
        // offered.
        assertTrue(!shown("WhatsApp"))
    }

    @Test
    fun paidUserPassesThePremiumGate() {
        TestBackend.login()
        // A real purchase call, paid through the stand-in's test call, makes the user premium.
        runBlocking {
            // Starts a purchase through the app's real API and takes the sid the backend returns;
            // the next call marks that payment as successful.
            val sid = ApiResponse<MandateIntent>().parse(SanatanApi.appService.getPremiumIntent("m", "com.dalriza.sanatan", "false")).data!!.sid
            TestBackend.call("POST", "_test/pay", """{"id":"$sid","status":"SUCCESS"}""")
            // Refreshes, so the local user is premium before the activity launches and checks the
            // gate.
            UserRepository.instance.refreshUser()
        }
        val scenario = launch(page = "status/shiv/status_shiv_1")
        compose.waitUntil(60_000) { shown("Share", exact = true) }
        compose.onNodeWithText("Share").performClick()
        compose.waitForIdle()
        // The share sheet opens at once: no purchase request is stored and no overlay shows.
        scenario.onActivity { assertNull(ViewModelProvider(it)[SearchViewModel::class.java].selectedItem.value) }
        assertTrue(!shown("Choose a plan"))
    }
}
