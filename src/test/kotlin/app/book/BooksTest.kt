/*
 * Robolectric UI tests that launch MainActivity against the test backend. They drive the books and
 * Gyan course screens through visible text and content descriptions, then check the player, saved
 * preferences and the events the backend records. setUp resets the backend and starts the app
 * service, and tearDown stops it, so no test sees another's state. Screens fill in asynchronously,
 * so every check goes through waitFor, which advances the main looper's clock in 20 ms steps until
 * the condition holds or 60 seconds pass. ConnectingTextToSpeech records each speech engine in
 * engines, so a test can read what was spoken.
 */
package app.book

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.compose.effects.SearchViewModel
import app.core.sharedPreferences
import com.dalriza.sanatan.MainActivity
import com.dalriza.sanatan.TestApp
import com.dalriza.sanatan.TestBackend
import com.dalriza.sanatan.core.AudioPlayerService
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowTextToSpeech
import java.time.Duration
import java.util.Locale

/**
 * Kept at file level so the shadow, which Robolectric creates on its own, can add engines that the
 * test then reads. setUp clears it, so a test sees only its own engines.
 */
private val engines = mutableListOf<ShadowTextToSpeech>()

/** A speech engine that connects as Android's does: onInit(SUCCESS) arrives on the main thread after the constructor. */
@Implements(TextToSpeech::class)
class ConnectingTextToSpeech : ShadowTextToSpeech() {
    @Implementation
    override fun initTts(): Int {
        engines += this
        // The listener fires only when the main looper runs. Until waitFor idles the looper, the
        // engine counts as still initialising, as a real engine would.
        Handler(Looper.getMainLooper()).post { onInitListener?.onInit(TextToSpeech.SUCCESS) }
        return TextToSpeech.SUCCESS
    }
}

/** Books (home, list, reader, pocket book) and Gyan courses (home, landscape lesson, portrait list). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp", shadows = [ConnectingTextToSpeech::class])
class BooksTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var service: AudioPlayerService

    @Before
    fun setUp() {
        TestBackend.reset()
        service = TestApp.start()
        engines.clear()
    }

    @After
    fun tearDown() = TestApp.stop()

    private fun intent() = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)

    /**
     * Waits for idle after launching, so the first composition is done before the test looks for
     * nodes.
     */
    private fun launch(intent: Intent): ActivityScenario<MainActivity> =
        ActivityScenario.launch<MainActivity>(intent).also { compose.waitForIdle() }

    private fun open(page: String) = launch(intent().putExtra("page", page))

    /**
     * A deep-link path such as "b", which opens the books home, is sent through ACTION_VIEW as a
     * tapped link would be.
     */
    private fun link(path: String) = launch(intent().setAction(Intent.ACTION_VIEW).setData(Uri.parse("https://links.example/$path")))

    /**
     * Reads the activity's SearchViewModel on the main thread through onActivity.
     * ViewModelProvider returns the instance the screens already use, so the test sees their
     * state.
     */
    private fun ActivityScenario<MainActivity>.viewModel(): SearchViewModel {
        var vm: SearchViewModel? = null
        onActivity { vm = ViewModelProvider(it)[SearchViewModel::class.java] }
        return vm!!
    }

    /** Waits on a condition while the main looper's clock moves on (the player and the speech engine run on it). */
    private fun waitFor(what: String, condition: () -> Boolean) = compose.waitUntil(what, 60_000) {
        // Without advancing the looper, posted work such as player callbacks and speech init would
        // never run while the test waits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        condition()
    }

    /**
     * Substring match, so a label inside a longer text counts. Any number of matching nodes counts
     * as shown.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    private fun waitForText(vararg texts: String) = waitFor(texts.joinToString()) { texts.all { shown(it) } }

    /**
     * Clicks only the first match, so a text that appears twice is clicked where it comes first in
     * the semantics tree.
     */
    private fun click(text: String) = compose.onAllNodesWithText(text, substring = true)[0].performClick()

    private fun clickImage(name: String) {
        // Waits first, so an image that has not composed yet does not make the [0] lookup throw.
        waitFor(name) { compose.onAllNodesWithContentDescription(name).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithContentDescription(name)[0].performClick()
    }

    /**
     * Reads every event the backend has recorded and keeps those whose _id is the given post id.
     * Each call fetches fresh state, so it can be polled inside waitFor.
     */
    private fun events(id: String) = TestBackend.state().getAsJsonArray("events").map { it.asJsonObject }.filter { it.get("_id")?.asString == id }

    // ---- books ----

    @Test
    fun booksHomeShowsTheSeededBooks() {
        TestBackend.login()
        link("b")
        waitForText("All books", "Pocket books", "श्रीमद्भगवद्गीता", "रामायण")
        click("श्रीमद्भगवद्गीता")
        waitForText("Part 1", "Part 2")
    }

    @Test
    fun bookListShowsVolumesAndOpensOne() {
        TestBackend.login()
        open("books/list/book_gita")
        // Each volume row counts its chapters.
        waitForText("Part 1", "2 अध्याय", "Part 2", "1 अध्याय", "पढ़ना शुरू करें")
        click("Part 2")
        waitForText("Chapter three of the placeholder book.")
    }

    @Test
    fun bookWithoutVolumesOrChaptersOpensAndIgnoresTheClicks() {
        // The book's extra maps each volume id to its volume name; book_soon has one volume and
        // book_new has none.
        TestBackend.call("POST", "_test/post", """{"_id":"book_soon","mtype":1001,"name":"soon","extra":{"book_soon_v1":"Part 9"}}""")
        TestBackend.call("POST", "_test/post", """{"_id":"book_soon_v1","mtype":1002,"name":"Part 9","extra":{}}""")
        TestBackend.call("POST", "_test/post", """{"_id":"book_new","mtype":1001,"name":"new","extra":{}}""")
        TestBackend.login()
        // A volume without chapters: neither the start button nor its row has a chapter to open.
        open("books/list/book_soon").use {
            waitForText("Part 9", "0 अध्याय", "पढ़ना शुरू करें")
            click("पढ़ना शुरू करें")
            click("Part 9")
            compose.waitForIdle()
            // The clicks had no chapter to open, so the list and its zero count are still on
            // screen.
            assertTrue(shown("0 अध्याय"))
        }
        // A book without volumes shows its start button.
        open("books/list/book_new")
        waitForText("पढ़ना शुरू करें")
    }

    @Test
    fun readerDeciphersChaptersMovesOnAndSendsReadingTime() {
        TestBackend.login()
        val scenario = open("books/list/book_gita")
        waitForText("पढ़ना शुरू करें")
        click("पढ़ना शुरू करें")
        waitForText("Chapter one of the placeholder book.", "A second paragraph")
        click("अगला")
        waitForText("Chapter two of the placeholder book.")
        assertFalse(shown("Chapter one of"))
        // The reader saves its position under BOOK_REF plus the book id, in the form
        // volume/chapter. listContinuesAtTheSavedChapter seeds this same format.
        assertEquals("book_gita_v1/book_gita_v1_c2", sharedPreferences.getString("BOOK_REFbook_gita", ""))
        // The chapter sheet (the rightmost top-bar icon) lists the volume's chapters; picking one opens it.
        val icons = compose.onAllNodes(hasClickAction() and hasContentDescription("icon"))
        val half = compose.onRoot().fetchSemanticsNode().size.height / 2f
        val top = icons.fetchSemanticsNodes()
        // Keeps the icons in the upper half (the top bar) and clicks the one furthest right, so
        // the choice holds however many icons the bar has.
        icons[top.indices.filter { top[it].boundsInRoot.top < half }.maxBy { top[it].boundsInRoot.left }].performClick()
        waitForText("Chapter 1", "Chapter 2")
        click("Chapter 1")
        waitForText("Chapter one of the placeholder book.")
        // Each opened chapter is a VIEW.
        waitFor("views") { events("book_gita_v1_c2").isNotEmpty() && events("book_gita_v1_c1").size >= 2 }
        // The app drops reading times under one second: read for longer, then leave.
        Thread.sleep(1_100)
        // Stopping the activity ends the reading session. The test then waits for a book_gita
        // event whose seen_time is at least one second.
        scenario.moveToState(Lifecycle.State.CREATED)
        waitFor("reading time") { events("book_gita").any { it.has("seen_time") && it.get("seen_time").asDouble >= 1.0 } }
    }

    @Test
    fun listContinuesAtTheSavedChapter() {
        // commit writes synchronously, so the saved position is in place before login and launch.
        sharedPreferences.edit().putString("BOOK_REFbook_gita", "book_gita_v1/book_gita_v1_c2").commit()
        TestBackend.login()
        open("books/list/book_gita")
        waitForText("पढ़ना जारी रखें")
        click("पढ़ना जारी रखें")
        waitForText("Chapter two of the placeholder book.")
    }

    @Test
    fun readerReadsAloudAndMovesToTheNextChapter() {
        // Without this the shadow engine reports no Hindi voice, the bottom button never appears
        // and the wait below times out.
        ShadowTextToSpeech.addLanguageAvailability(Locale("hi", "IN"))
        TestBackend.login()
        open("books/reader/book_gita/book_gita_v1/book_gita_v1_c1")
        waitForText("Chapter one of the placeholder book.")
        // The speech button sits at the bottom of the page once the engine has a Hindi voice.
        val buttons = compose.onAllNodes(hasClickAction() and hasContentDescription("icon"))
        val half = compose.onRoot().fetchSemanticsNode().size.height / 2f
        waitFor("speech button") { buttons.fetchSemanticsNodes().any { it.boundsInRoot.top > half } }
        val nodes = buttons.fetchSemanticsNodes()
        // Clicks the lowest icon on the page, the one whose top is largest.
        buttons[nodes.indices.maxBy { nodes[it].boundsInRoot.top }].performClick()
        // Each paragraph is its own utterance; the end of the chapter moves the reader on.
        waitForText("Chapter two of the placeholder book.")
        // Collects the text from every engine, in case the reader created more than one.
        val spoken = engines.flatMap { it.spokenTextList }
        assertTrue(spoken.toString(), spoken.containsAll(listOf("Chapter one of the placeholder book.",
            "A second paragraph, read aloud as its own utterance.", "Chapter two of the placeholder book.")))
    }

    @Test
    fun chapterWhoseTextIsShortOrDoesNotDecipherShowsNoText() {
        // Chapter 1: too short to be enciphered text; chapter 2: Base64 that this key does not decipher.
        TestBackend.call("POST", "_test/post", """{"_id":"book_gita_v1_c1","mtype":1004,"name":"Chapter 1","extra":{"text":"broken"}}""")
        // A long run of one letter is not rejected as too short, so what fails here is the
        // deciphering itself.
        TestBackend.call("POST", "_test/post", """{"_id":"book_gita_v1_c2","mtype":1004,"name":"Chapter 2","extra":{"text":"${"A".repeat(64)}"}}""")
        TestBackend.login()
        open("books/reader/book_gita/book_gita_v1/book_gita_v1_c1")
        // The stored chapters may still be the earlier ones until the start's sync replaces them.
        waitFor("chapter 1 without text") { shown("Chapter 1") && shown("अगला") && !shown("placeholder book") }
        click("अगला")
        // Waiting for the second label as well as the chapter name ties the check to the page that
        // opened after the click.
        waitFor("chapter 2 without text") { shown("Chapter 2") && shown("पिछला") && !shown("placeholder book") }
    }

    @Test
    fun pocketBookShowsItsText() {
        TestBackend.login()
        link("b")
        clickImage("hanuman chalisa book")
        waitForText("A short placeholder text of the pocket book.")
        // Either title passes, whichever language the page uses.
        assertTrue(shown("हनुमान चालीसा") || shown("Hanuman Chalisa"))
    }

    // ---- Gyan courses ----

    @Test
    fun courseHomeListsCourses() {
        TestBackend.login()
        open("gyan")
        waitForText("Gita", "Yoga")
        // The cards are images found by content description; their titles can show before the
        // images compose.
        waitFor("course cards") {
            compose.onAllNodesWithContentDescription("gita course").fetchSemanticsNodes().isNotEmpty() &&
                compose.onAllNodesWithContentDescription("yoga course").fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun freeUserMeetsTheEliteGate() {
        TestBackend.login()
        val vm = open("gyan").viewModel()
        clickImage("gita course")
        // The purchase overlay (the vip_plus_page) opens over the course home for this course; no lesson plays.
        waitForText("VIP Plus")
        // selectedItem holds the pending purchase request: title names the area and sourceId names
        // the course that was clicked.
        assertEquals("gyan", vm.selectedItem.value!!.title)
        assertEquals("gyan_course_gita", vm.selectedItem.value!!.sourceId)
        assertTrue(vm.helper.playlist.value.isEmpty() && service.player.mediaItemCount == 0)
    }

    @Test
    fun eliteUserOpensALandscapeLessonThatPlaysAndIsRemembered() {
        TestBackend.login()
        // Called after login, so the account just created is the one upgraded.
        TestBackend.makeElite()
        // Lessons of a 60 s tone, so the click on the second lesson, not the end of the first, moves playback on.
        for ((id, title) in listOf("gyan_video_gita_1" to "पाठ 1", "gyan_video_gita_2" to "पाठ 2")) {
            TestBackend.call("POST", "_test/post", """{"_id":"$id","mtype":7002,"content_type":"video/mp4","topics":["gita"],
                "data":{"name":"$id","dname":"$title","extension":"wav","url":"${TestBackend.uploadLongTone(id)}"},
                "extra":{"container_id":"gyan_course_gita"}}""")
        }
        val vm = open("gyan").viewModel()
        clickImage("gita course")
        // The player and the view model's helper must both be on the first lesson before the
        // second is clicked.
        waitFor("first lesson playing") { service.player.currentMediaItem?.mediaId == "gyan_video_gita_1" && vm.helper.currentPostId == "gyan_video_gita_1" }
        // The last watched lesson is stored per course, under COURSE_SANATAN_LAST_WATCHED plus the
        // course id. landscapeLessonResumesTheLastWatched seeds this key.
        waitFor("last watched") { sharedPreferences.getString("COURSE_SANATAN_LAST_WATCHED:gyan_course_gita", "") == "gyan_video_gita_1" }
        click("पाठ 2")
        waitFor("second lesson playing") { service.player.currentMediaItem?.mediaId == "gyan_video_gita_2" }
        waitFor("last watched") { sharedPreferences.getString("COURSE_SANATAN_LAST_WATCHED:gyan_course_gita", "") == "gyan_video_gita_2" }
    }

    @Test
    fun landscapeLessonResumesTheLastWatched() {
        TestBackend.login()
        TestBackend.makeElite()
        // Seeds lesson 2 as last watched, so the landscape route must start there and not at the
        // first lesson.
        sharedPreferences.edit().putString("COURSE_SANATAN_LAST_WATCHED:gyan_course_gita", "gyan_video_gita_2").commit()
        open("gyan/landscape/gyan_course_gita")
        waitFor("resumed lesson") { service.player.currentMediaItem?.mediaId == "gyan_video_gita_2" }
    }

    @Test
    fun portraitListPlaysItsVideosOneAfterAnother() {
        // The route plays any course's lessons in order; the seeded course with two lessons is the Gita one.
        TestBackend.login()
        link("gp/gyan_course_gita")
        // Checks isPlaying as well as the id, so the first item has really started rather than
        // just being loaded.
        waitFor("first video playing") { service.player.currentMediaItem?.mediaId == "gyan_video_gita_1" && service.player.isPlaying }
        waitFor("second video") { service.player.currentMediaItem?.mediaId == "gyan_video_gita_2" }
        // This text shows after the last video ends, and the button below restarts the series from
        // the first video.
        waitForText("The Series has ended")
        click("Watch From Start")
        waitFor("first video again") { service.player.currentMediaItem?.mediaId == "gyan_video_gita_1" && service.player.isPlaying }
    }
}
