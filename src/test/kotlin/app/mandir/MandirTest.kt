/*
 * Exercises the temple list and detail routes and the rashi grid with its spoken rashifal entries
 * under Robolectric, and tests ByteArrayMediaDataSource directly. setUp resets TestBackend, starts
 * TestApp and logs in, then registers a 500 ms media entry under the "MediaDataSource" key and a
 * create listener that keeps each MediaPlayer as it is built, so tests can tell whether playback
 * started. Elite tests call makeElite before opening a route; free-user tests expect the VIP Plus
 * gate in place of the content. Events are checked through the logs TestBackend has recorded,
 * polled by waitForLog.
 */
package app.mandir

import android.app.Application
import android.content.Intent
import android.media.MediaPlayer
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.astro.rashi.ByteArrayMediaDataSource
import com.dalriza.sanatan.MainActivity
import com.dalriza.sanatan.TestApp
import com.dalriza.sanatan.TestBackend
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/** Temple list and detail (mandir/list/{postId}, mandir/{postId}), rashi grid and rashifal (rashi). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class MandirTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * A getter, so the application context is fetched on each use.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The twelve labels the grid must show; the tests check them with all{} after each return to
     * the grid.
     */
    private val signs = listOf("Mesh", "Vrishabh", "Mithun", "Kark", "Simha", "Kanya", "Tula", "Vrishchik", "Dhanu", "Makar", "Kumbh", "Meen")
    /**
     * Stays null unless a MediaPlayer is built during the test, which the free-user sign test
     * relies on.
     */
    private var player: MediaPlayer? = null

    @Before
    fun setUp() {
        TestBackend.reset()
        TestApp.start()
        TestBackend.login()
        // Robolectric's MediaPlayer plays only sources it knows: every MediaDataSource is the one source
        // "MediaDataSource" to it; here it lasts 500 ms. The rashifal player is kept when made.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("MediaDataSource"), ShadowMediaPlayer.MediaInfo(500, 0))
        ShadowMediaPlayer.setCreateListener { p, _ -> player = p }
    }

    @After
    fun tearDown() = TestApp.stop()

    /**
     * Opens a route with only the "page" extra and returns once Compose is idle.
     */
    private fun open(page: String): ActivityScenario<MainActivity> = ActivityScenario.launch<MainActivity>(
        Intent(app, MainActivity::class.java).putExtra("page", page)
    ).also { compose.waitForIdle() }

    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    /**
     * Unlike playUntil, this does not move the main looper on, so it only suits text that appears
     * without timed playback.
     */
    private fun waitForText(text: String) = compose.waitUntil(60_000) { shown(text) }
    private fun click(text: String) = compose.onAllNodesWithText(text, substring = true).onFirst().performClick()
    private fun back(scenario: ActivityScenario<MainActivity>) = scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }

    /** The params of the events named [name] the app has logged at the stand-in. */
    private fun logged(name: String): List<JsonObject> = TestBackend.state().getAsJsonArray("logs").map { it.asJsonObject }
        .filter { it["name"].asString == name }.map { JsonParser.parseString(it["params"].asString).asJsonObject }

    private fun waitForLog(name: String, match: (JsonObject) -> Boolean): JsonObject {
        // Idle first: the app's own main-thread tasks (the click's launch, the event's post) run then.
        compose.waitUntil(60_000) { compose.waitForIdle(); logged(name).any(match) }
        // Logs are read again after the wait, and the first entry matching the predicate is
        // returned.
        return logged(name).first(match)
    }

    /** Lets the playback clock run until [done] (the stand-in's tone lasts 500 ms). */
    private fun playUntil(done: () -> Boolean) = compose.waitUntil(60_000) {
        // Steps of 100 ms, so the 500 ms tone ends after about five polls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); done()
    }

    /**
     * False both when no player was built and when one exists but is not in the STARTED state.
     */
    private fun playing() = player?.let { shadowOf(it).state == ShadowMediaPlayer.State.STARTED } == true

    @Test
    fun templeListAndDetailShowAndLogTheirEvents() {
        TestBackend.makeElite()
        val scenario = open("mandir/list/mandir_list_main")
        waitForText("Varanasi")
        assertTrue(shown("Gujarat") && shown("Darshan"))
        click("Varanasi")
        // The list route id comes back as the click's source.
        val click = waitForLog("MANDIR_CLICKED") { it["_id"].asString == "temple_kashi" }
        assertEquals("mandir_list_main", click["source"].asString)
        waitForText("Open 4 am to 11 pm")
        back(scenario)
        // The story-seen event is sent once the detail page is left with back.
        val seen = waitForLog("STORY_SEEN") { it["type"].asString == "MANDIR" }
        assertEquals("temple_kashi", seen["post_id"].asString)
        // spent_time is logged as a string, so it is parsed to a number before the non-negative
        // check.
        assertTrue(seen["spent_time"].asString.toDouble() >= 0.0)
        waitForText("Gujarat")
    }

    @Test
    fun freeUserMeetsTheEliteGateOnATemple() {
        open("mandir/list/mandir_list_main")
        waitForText("Varanasi")
        click("Varanasi")
        waitForText("VIP Plus")
        waitForLog("MANDIR_CLICKED") { it["_id"].asString == "temple_kashi" }
        assertFalse(shown("Open 4 am to 11 pm"))
    }

    @Test
    fun templePageSendsItsTimeOnEachPauseAndOnLeaving() {
        val scenario = open("mandir/temple_kashi")
        waitForText("Open 4 am to 11 pm")
        // Moving to STARTED pauses the page, and that pause alone must already send one
        // STORY_SEEN.
        scenario.moveToState(Lifecycle.State.STARTED)
        waitForLog("STORY_SEEN") { it["post_id"].asString == "temple_kashi" }
        scenario.moveToState(Lifecycle.State.RESUMED)
        // Resuming and then going back sends a second event, so two entries are expected, both
        // typed MANDIR.
        back(scenario)
        compose.waitUntil(60_000) { compose.waitForIdle(); logged("STORY_SEEN").size >= 2 }
        assertEquals(listOf("MANDIR", "MANDIR"), logged("STORY_SEEN").map { it["type"].asString })
    }

    @Test
    fun pickedSignPlaysItsEntriesInTurnAndBackReturnsToTheGrid() {
        TestBackend.makeElite()
        val scenario = open("rashi")
        waitForText("Meen")
        assertTrue(signs.all { shown(it) })
        click("Mesh")
        waitForText("Mesh: today")
        // Only the first entry is shown, and the player is already playing it.
        assertTrue(shown("A calm day for Mesh") && !shown("Mesh: work") && playing())
        // Playback time runs until the first entry's clip ends and the next entry takes its place.
        playUntil { shown("Mesh: work") }
        assertTrue(!shown("Mesh: today") && playing())
        back(scenario)
        waitForText("Meen")
        assertTrue(signs.all { shown(it) })
        val seen = waitForLog("STORY_SEEN") { it["type"].asString == "RASHIFAL" }
        // Picking Mesh logs the rashifal post rashifal_en_aries as seen.
        assertEquals("rashifal_en_aries", seen["post_id"].asString)
    }

    @Test
    fun lastEntryEndingReturnsToTheGrid() {
        TestBackend.makeElite()
        open("rashi")
        waitForText("Meen")
        click("Kark")
        waitForText("Kark: today")
        // After the last entry finishes, the screen goes back to the grid without any back press.
        playUntil { shown("Meen") }
        assertTrue(signs.all { shown(it) })
    }

    @Test
    fun freeUserMeetsTheEliteGateOnASign() {
        open("rashi")
        waitForText("Meen")
        click("Mesh")
        waitForText("VIP Plus")
        assertFalse(shown("Mesh: today"))
        // The gate stops the flow before any MediaPlayer is built, so the listener never set
        // player.
        assertEquals(null, player)
    }

    @Test
    fun theAudioSourceGivesBackEveryByteAndThenTheEnd() {
        val bytes = ByteArray(1000) { it.toByte() }
        val source = ByteArrayMediaDataSource(bytes)
        val buffer = ByteArray(100)
        // A worked read: 1000 bytes, from offset 950 with room for 100, gives 50 because only 50
        // remain, copied to the start of the buffer.
        assertEquals(50, source.readAt(950, buffer, 0, 100))
        assertEquals(bytes.copyOfRange(950, 1000).toList(), buffer.copyOf(50).toList())
        // Reading at offset 1000, which equals the size, returns -1 to mark the end of the data.
        assertEquals(-1, source.readAt(1000, buffer, 0, 100))
        assertEquals(1000L, source.size)
    }
}
