/*
 * Runs the app's main activity under Robolectric against a resettable test backend and checks the
 * home feed, video songs, reels, search, the web page route, a video kept across a pause, and the
 * content sync on resume. Each test resets the backend and starts the test app, most log in, and
 * some seed posts through the backend's test endpoint. The activity is then launched with an
 * optional page and cdata extra. Assertions read the Compose semantics tree, the SearchViewModel
 * taken from the activity, the repository's post DAO, or the counters and logs in the backend's
 * state.
 */
package app.home

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.media3.ui.PlayerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.compose.effects.SearchViewModel
import app.repo.PostRepo
import com.dalriza.sanatan.MainActivity
import com.dalriza.sanatan.TestApp
import com.dalriza.sanatan.TestBackend
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.service.GodNotificationForegroundService
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView
import java.time.Duration

/** Android's WebView finishing its page: the load reports success to the page's client, as a real page does. */
@Implements(WebView::class)
class LoadedWebView : ShadowWebView() {
    /**
     * Fires the success callbacks before handing on to the shadow, so the page's client sees a
     * finished load and the shadow still records the URL that lastLoadedUrl later returns.
     */
    @Implementation
    override fun loadUrl(url: String?) {
        performSuccessfulPageLoadClientCallbacks()
        super.loadUrl(url)
    }
}

/** Home feed, reels, search, the web page route and the content refresh on resume. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class HomeTest {
    /**
     * An empty rule composes nothing itself; it finds the Compose tree of whichever activity
     * ActivityScenario launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * The backend is reset before the app starts, so the app never sees posts, counters or logs
     * left by an earlier test.
     */
    @Before
    fun setUp() {
        TestBackend.reset()
        TestApp.start()
    }

    @After
    fun tearDown() = TestApp.stop()

    /**
     * The cdata extra is only attached along with page; with page null the intent carries no
     * extras. The idle wait lets the first composition settle before the test queries it.
     */
    private fun launch(page: String? = null, cdata: String = "") = ActivityScenario.launch<MainActivity>(
        Intent(app, MainActivity::class.java).apply { if (page != null) putExtra("page", page).putExtra("cdata", cdata) }
    ).also { compose.waitForIdle() }

    /**
     * Matches by substring, so "likes" also finds "0 likes"; an empty node list means the text is
     * not shown.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    /** Lets Robolectric's clock run on while waiting (the pager's page effects wait for it). */
    private fun waitFor(condition: () -> Boolean) = try {
        // Each poll first advances the main looper by 20 ms of virtual time, for up to 60 s of
        // real time. On timeout the unmerged tree is printed and the original error is rethrown.
        compose.waitUntil(60_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); condition() }
    } catch (e: Throwable) {
        println("SCREEN\n" + compose.onRoot(useUnmergedTree = true).printToString())
        throw e
    }
    private fun waitForText(vararg texts: String) = waitFor { texts.all { shown(it) } }
    private fun click(text: String) = compose.onAllNodesWithText(text, substring = true).onFirst().performClick()
    /**
     * Blocks the test thread on the DAO; null means no sync has stored that post yet.
     */
    private fun stored(id: String): Post? = runBlocking { PostRepo.postDao.findPostById(id) }
    /** The reels whose view reached the stand-in (the pages after the first follow by score and seen posts). */
    private fun viewedReels() = TestBackend.state().getAsJsonObject("post_counters").entrySet()
        .count { it.key.startsWith("reel_") && it.value.asJsonObject["views"].asLong > 0 }
    /**
     * The backend keeps each log's params as a JSON string, so the params of every entry with a
     * matching name are parsed again into an object.
     */
    private fun logged(name: String): List<JsonObject> = TestBackend.state().getAsJsonArray("logs").map { it.asJsonObject }
        .filter { it["name"].asString == name }.map { JsonParser.parseString(it["params"].asString).asJsonObject }
    /**
     * The back press runs inside onActivity so the dispatcher is called on the main thread.
     */
    private fun back(scenario: ActivityScenario<MainActivity>) = scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }

    @Test
    fun homeShowsTopAppsAndFeedAndATapOpensItsRoute() {
        TestBackend.login()
        // The newest post of a feed type leads the latest-posts row.
        TestBackend.call("POST", "_test/post", """{"_id":"reel_new","mtype":14001,"name":"new reel","dname":"New reel","ename":"New reel","media":"video","w":64,"h":112,"color":"4a148c","score":1,"created_at":4102444800}""")
        val scenario = launch()
        waitForText("Video songs", "Ringtones", "Reels", "Search", "Apps", "Mantra", "Rashifal", "New reel")
        // The feed's first item: its header and title, from the feed container.
        var vm: SearchViewModel? = null
        // Looked up from the activity's own store, so it is the same instance the screen reads.
        scenario.onActivity { vm = ViewModelProvider(it)[SearchViewModel::class.java] }
        // The slot fills asynchronously; destructuring it before then would fail on the !! of a
        // null slot.
        waitFor { vm!!.pending.pageSlots[0] != null }
        val (first, label) = vm!!.pending.pageSlots[0]!!
        waitForText(label, first.dname())
        // The home screen starts the god shortcut notification service.
        val services = generateSequence { shadowOf(app).nextStartedService }.map { it.component?.className }.toList()
        assertTrue(services.toString(), GodNotificationForegroundService::class.java.name in services)
        // An app tile and a top app open their routes.
        click("Books")
        waitForText("Pocket books")
        back(scenario)
        click("Search")
        waitForText("All", "BOOK")
        back(scenario)
        // A post of the latest-posts row opens its route: the reel pager starts at it.
        waitForText("New reel")
        click("New reel")
        waitFor { TestBackend.counter("reel_new", "views") > 0 }
        // reel_1 having no views shows the pager started at the tapped reel rather than at another
        // reel.
        assertEquals(0L, TestBackend.counter("reel_1", "views"))
    }

    @Test
    fun videoSongsTopAppPlaysTheVideoSongsOfTheLanguage() {
        TestBackend.login()
        val scenario = launch()
        waitForText("Video songs")
        click("Video songs")
        var vm: SearchViewModel? = null
        scenario.onActivity { vm = ViewModelProvider(it)[SearchViewModel::class.java] }
        // Both conditions are needed: the list holds only the Shiv song, and that song is also the
        // current post.
        waitFor { vm!!.countries == listOf("videosong_shiv") && vm!!.helper.currentPostId == "videosong_shiv" }
    }

    @Test
    fun videoPostOfThePostRowOpensTheVideoListAtItAndAudioPostsShowTheirCovers() {
        TestBackend.login()
        TestBackend.call("POST", "_test/post", """{"_id":"videosong_ganesh","mtype":13004,"name":"ganesh video song","dname":"Ganesh video","media":"video","w":112,"h":64,"color":"1a237e","created_at":4102444800,"extra":{"cover":"cover_ganesh"}}""")
        TestBackend.call("POST", "_test/post", """{"_id":"ringtone_new","mtype":13006,"name":"ganesh","dname":"New tone","media":"audio","color":"5d4037","created_at":4102444801,"extra":{"cover":"cover_ganesh"}}""")
        val scenario = launch()
        waitForText("Ganesh video", "New tone")
        // The audio post must render its cover, not the fallback for an unknown media type.
        assertFalse(shown("Unknown File Type"))
        click("Ganesh video")
        var vm: SearchViewModel? = null
        scenario.onActivity { vm = ViewModelProvider(it)[SearchViewModel::class.java] }
        // The tapped video first, then the other video songs of the language.
        waitFor { vm!!.countries == listOf("videosong_ganesh", "videosong_shiv") && vm!!.helper.currentPostId == "videosong_ganesh" }
    }

    @Test
    fun reelsShowTheSeededReelsSendLikeViewAndShareAndGateFreeUsers() {
        TestBackend.login()
        val scenario = launch("reels/reel_3")
        waitForText("0 likes", "0 shares")
        // The opened reel is the first page and its view reaches the stand-in.
        waitFor { TestBackend.counter("reel_3", "views") > 0 }
        // The label only turns into "1 likes" after the backend's like counter has moved, so the
        // test checks both the request and the screen.
        click("0 likes")
        waitFor { TestBackend.counter("reel_3", "likes") > 0 }
        waitForText("1 likes")
        click("0 shares")
        waitForText("WhatsApp", "More")
        click("More")
        waitFor { TestBackend.counter("reel_3", "shares") > 0 }
        back(scenario)
        // The share sheet must be gone before scrolling, or its options would still be on screen
        // during the gate checks.
        waitFor { !shown("WhatsApp") }
        // Page 1 is free; page 2 is gated for a free user (the other reels follow by score).
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(1)
        // Waiting for a second viewed reel proves page 1 really showed before the check that no
        // gate appeared.
        waitFor { viewedReels() >= 2 }
        assertFalse(shown("VIP Plus"))
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(2)
        waitForText("VIP Plus")
    }

    @Test
    fun aPremiumUserMeetsNoReelsGate() {
        TestBackend.login()
        TestBackend.makeElite()
        launch("reels")
        waitForText("likes")
        // Index 2 is the page that shows the gate to a free user in the test above.
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(2)
        waitFor { viewedReels() >= 2 }
        // One more idle pass lets any gate that might appear finish composing before its absence
        // is checked.
        compose.waitForIdle()
        assertFalse(shown("VIP Plus"))
    }

    @Test
    fun searchFindsASeededTitleFiltersByTypeAndShowsNoneForAnEmptyQuery() {
        TestBackend.login()
        launch("search")
        waitForText("All", "BOOK")
        // Titles come from the stored posts, so the test does not hard-code display names.
        waitFor { stored("book_gita") != null && stored("gyan_course_gita") != null }
        val book = stored("book_gita")!!.dname()
        val course = stored("gyan_course_gita")!!.dname()
        // An empty query shows no posts.
        assertFalse(shown(book))
        compose.onNode(hasSetTextAction()).performTextInput("gita")
        waitForText(book, course)
        // With the BOOK filter the course disappears while the book stays.
        click("BOOK")
        waitFor { !shown(course) }
        // Clearing the query hides the book again, so an empty query shows nothing even with a
        // filter chosen.
        compose.onNode(hasSetTextAction()).performTextClearance()
        waitFor { !shown(book) }
        compose.onNode(hasSetTextAction()).performTextInput("gita")
        waitForText(book)
        click(book)
        // Opening the book shows its parts, and the search click is logged with the query and post
        // id.
        waitForText("Part 1", "Part 2")
        waitFor { logged("SEARCH_CLICKED").isNotEmpty() }
        // single() fails if the click was logged more than once.
        val log = logged("SEARCH_CLICKED").single()
        assertEquals("gita", log["query"].asString)
        assertEquals("book_gita", log["postId"].asString)
    }

    @Test
    @Config(shadows = [LoadedWebView::class])
    fun webviewRouteShowsTheAddressOfItsPage() {
        TestBackend.login()
        val url = "https://pages.example/help"
        // The address travels as the cdata extra of the webview page.
        val scenario = launch("webview", url)
        var web: WebView? = null
        // The WebView is found by walking the view hierarchy, because Compose semantics do not
        // expose it.
        waitFor { scenario.onActivity { web = findWebView(it.window.decorView) }; web != null }
        assertEquals(url, shadowOf(web!!).lastLoadedUrl)
    }

    /**
     * Depth-first walk that returns the first WebView found, or null when the tree holds none.
     */
    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Counts every PlayerView under the decor view, nested ones included; a count of 1 means
     * exactly one video surface exists.
     */
    private fun playerViews(scenario: ActivityScenario<MainActivity>): Int {
        fun count(view: View): Int = (if (view is PlayerView) 1 else 0) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).sumOf { count(g.getChildAt(it)) } } ?: 0)
        var n = 0
        scenario.onActivity { n = count(it.window.decorView) }
        return n
    }

    @Test
    fun listenPostCenteredAfterItShowedKeepsItsVideoAcrossAPause() {
        TestBackend.login()
        // Both posts are fetched through the backend's user post endpoint and parsed into Post
        // with Gson.
        val (song, tone) = listOf("videosong_shiv", "ringtone_om").map { Gson().fromJson(TestBackend.call("GET", "post/user?_id=$it")["data"], Post::class.java) }
        // Launched without the helper, so there is no idle wait before the slots are overwritten.
        val scenario = ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java))
        // The first feed item is the seeded video song, below the centre when it first shows; a ringtone follows.
        scenario.onActivity {
            val slots = ViewModelProvider(it)[SearchViewModel::class.java].pending.pageSlots
            slots[0] = song to "music"
            // Slots 1 to 3 repeat the ringtone, giving the list items to scroll past the song.
            for (i in 1..3) slots[i] = tone to "ringtone"
        }
        waitForText("शिव वीडियो गीत")
        // Scrolling the first scrollable list to index 3 moves the song toward the centre, after
        // which exactly one PlayerView must exist.
        compose.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToIndex(3)
        waitFor { playerViews(scenario) == 1 }
        // The pause hides the video and the resume of the now centred item shows it again.
        scenario.moveToState(Lifecycle.State.STARTED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        compose.waitForIdle()
        assertEquals(1, playerViews(scenario))
    }

    @Test
    fun contentSyncsOnFirstResumeAndNotAgainWithin15Minutes() {
        TestBackend.login()
        // Seeded before launch, so the sync on the first resume stores it.
        TestBackend.call("POST", "_test/post", """{"_id":"reel_early","mtype":14001,"name":"early reel","media":"video"}""")
        val scenario = launch()
        waitFor { stored("reel_early") != null }
        // Seeded after the first sync, so only a second sync could store it.
        TestBackend.call("POST", "_test/post", """{"_id":"reel_late","mtype":14001,"name":"late reel","media":"video"}""")
        scenario.moveToState(Lifecycle.State.STARTED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        // A sync takes a few seconds here; none starts within the 15 minutes.
        runCatching { compose.waitUntil(8_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); stored("reel_late") != null } }
        assertNull(stored("reel_late"))
    }
}
