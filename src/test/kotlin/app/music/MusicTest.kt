/*
 * Drives the app's music screens end to end under Robolectric. Each test clears TestBackend,
 * starts the app, logs in, and then launches MainActivity with a "page" extra or a view link. It
 * then waits on Compose nodes, on the SearchViewModel and on the player of the AudioPlayerService.
 * Every launched scenario goes into scenarios so tearDown can close it before TestApp.stop().
 * Waits go through waitFor, which moves the main looper's clock while polling, because playback
 * runs on that clock. Tests that play tracks call makeElite first, since a free user's tap only
 * opens the purchase overlay.
 */
package app.music

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.Player
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.compose.effects.SearchViewModel
import app.repo.UserRepository
import com.dalriza.sanatan.MainActivity
import com.dalriza.sanatan.TestApp
import com.dalriza.sanatan.TestBackend
import com.dalriza.sanatan.core.AudioPlayerService
import com.dalriza.sanatan.data.MandateIntent
import kotlinx.coroutines.runBlocking
import network.service.ApiResponse
import network.service.SanatanApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Music home, track page and its player, music sections, video songs, the share sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class MusicTest {
    /**
     * createEmptyComposeRule launches no activity of its own: the tests launch MainActivity
     * through ActivityScenario, and the rule only finds and drives the Compose nodes of whatever
     * is on screen.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Set from TestApp.start(). Tests reach its player directly to set repeat mode and to check
     * isPlaying and playWhenReady, apart from what the view model's helper reports.
     */
    private lateinit var service: AudioPlayerService

    @Before
    fun setUp() {
        // The order matters: backend state is cleared before the app starts, and login follows
        // start, so every test begins as a fresh, logged-in free user.
        TestBackend.reset()
        service = TestApp.start()
        TestBackend.login()
    }

    /**
     * Filled by launch. Scenarios left open would keep their activities alive into the next test.
     */
    private val scenarios = mutableListOf<ActivityScenario<MainActivity>>()

    @After
    fun tearDown() {
        // Scenarios close before TestApp.stop(), the reverse of the order in setUp.
        scenarios.forEach { it.close() }
        TestApp.stop()
    }

    // Seeded titles as a Hindi-script user sees them (Post.dname).
    private val shivBhajan = "शिव भजन"
    /**
     * These titles are matched against rendered text, so they must equal the seeded dname exactly;
     * the tests find tracks by title, not by id.
     */
    private val hanumanAarti = "हनुमान आरती"

    private fun intent() = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)

    /**
     * Each launch is recorded for tearDown and waits for Compose to go idle, so callers can query
     * nodes at once. Content loaded later still needs waitFor.
     */
    private fun launch(intent: Intent): ActivityScenario<MainActivity> =
        ActivityScenario.launch<MainActivity>(intent).also { scenarios += it; compose.waitForIdle() }

    /**
     * The "page" extra is the route MainActivity opens, such as "music" for the home or
     * "music/all/music_long" for a single track.
     */
    private fun open(page: String) = launch(intent().putExtra("page", page))

    /**
     * onActivity runs its block on the main thread before returning, so vm is set by the time it
     * is read. The provider is scoped to the activity, so repeated calls return the same view
     * model while that activity's store lives.
     */
    private fun ActivityScenario<MainActivity>.viewModel(): SearchViewModel {
        var vm: SearchViewModel? = null
        onActivity { vm = ViewModelProvider(it)[SearchViewModel::class.java] }
        return vm!!
    }

    /**
     * Waits on a condition, moving the main looper's clock on by 20 ms a round: ExoPlayer's playback thread runs on
     * that clock (the stand-in's tones last 0.5 s of it).
     */
    private fun waitFor(what: String, condition: () -> Boolean) = compose.waitUntil(what, 60_000) {
        // Robolectric's main looper does not move its clock by itself. Without this step, work
        // posted with a delay would never run and the condition would hold until the 60 s timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        condition()
    }

    /**
     * Tests for presence without failing, unlike assertExists: an empty match list gives false.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * Passes only when every given text is shown at the same time. The joined texts name the wait
     * in the timeout message.
     */
    private fun waitForText(vararg texts: String) = waitFor(texts.joinToString()) { texts.all { shown(it) } }

    /**
     * Clicks the first match in semantics order when a text appears more than once.
     */
    private fun click(text: String) = compose.onAllNodesWithText(text)[0].performClick()

    /** A real purchase call (an elite plan's UPI intent), marked paid by the stand-in, then the user is refreshed. */
    private fun makeElite() = runBlocking {
        // The sid of the purchase response is the id that _test/pay marks as paid. The !! fails
        // the test at once if the response carries no data.
        val sid = ApiResponse<MandateIntent>().parse(SanatanApi.appService.getPremiumIntent("em", "", "false")).data!!.sid
        TestBackend.call("POST", "_test/pay", """{"id":"$sid","status":"SUCCESS"}""")
        // refreshUser reloads the user so isElite reflects the payment. Asserting here makes a
        // failed upgrade fail in setup, not later as a playback wait.
        assertTrue(UserRepository.instance.refreshUser()!!.isElite())
    }

    @Test
    fun musicHomeShowsItsSections() {
        open("music")
        // The headings come first. The next wait checks that each section was filled from its own
        // source.
        waitForText("Top songs", "Shiv", "Categories", "All gods", "Video songs")
        // toplist and god "shiv": tracks; category / god_all: section posts; videotoplist: video songs.
        waitForText(shivBhajan, hanumanAarti, "भजन", "आरती", "शिव वीडियो गीत")
    }

    @Test
    fun freeUserMeetsTheEliteGateOnATrack() {
        val scenario = open("music")
        waitForText(hanumanAarti)
        click(hanumanAarti)
        val vm = scenario.viewModel()
        // For a free user the tap sets selectedItem instead of starting playback, so a non-null
        // value marks the gate.
        waitFor("purchase overlay") { vm.selectedItem.value != null }
        assertEquals("music", vm.selectedItem.value!!.title)
        compose.waitForIdle()
        // The music home stays under the overlay, and the empty playlist shows that nothing was
        // queued.
        assertTrue(shown("Top songs"))
        assertTrue(vm.helper.playlist.value.isEmpty())
    }

    /** Two tracks of a 60 s tone (the stand-in's last 0.5 s). */
    private fun postLongTracks() {
        for ((id, title, score) in listOf(Triple("music_long", "Long bhajan", 690), Triple("music_long2", "Long aarti", 680))) {
            // The tone is uploaded first so the post below can carry the url it returns.
            val url = TestBackend.uploadLongTone(id)
            // Posted with god "shiv" and type "bhajan", the same god and type the seeded Shiv
            // bhajan is filtered by elsewhere in these tests.
            TestBackend.call("POST", "_test/post", """{"_id":"$id","mtype":13001,"score":$score,"content_type":"audio/wav",
                "data":{"name":"$id","dname":"$title","extension":"wav","url":"$url"},
                "extra":{"singer":"Stand-in Singer","god":"shiv","type":"bhajan","cover":"cover_shiv"}}""")
        }
    }

    @Test
    fun trackPlaysThroughTheServiceWithOverlayPauseAndNext() {
        postLongTracks()
        // Without elite the tap would open the purchase overlay, as in
        // freeUserMeetsTheEliteGateOnATrack.
        makeElite()
        val scenario = open("music")
        waitForText("Long bhajan")
        // Each track repeats (the service's player plays far faster than real time), so the steps below find the
        // tracks where they left them; next still moves on.
        service.player.repeatMode = Player.REPEAT_MODE_ONE
        click("Long bhajan")
        val vm = scenario.viewModel()
        val player = vm.helper
        // Three conditions hold together: the helper is on the track, it wants to play, and the
        // service's player has actually started.
        waitFor("playing") { player.currentPostId == "music_long" && player.playWhenReady.value && service.player.isPlaying }
        // The whole list is queued around the tapped track, and this order is what next walks:
        // from music_long it moves to music_long2.
        assertEquals(listOf("music_shiv_bhajan", "music_long", "music_long2", "music_hanuman_aarti"), player.playlist.value.map { it._id })
        // Next: the button right of play/pause on the track page.
        nextButton().performClick()
        waitFor("next track plays") {
            // Both sides must agree. The service's current media item and the helper's current
            // post have to move to music_long2 together.
            service.player.currentMediaItem?.mediaId == "music_long2" && player.currentPostId == "music_long2" && service.player.isPlaying && player.playWhenReady.value
        }
        // Leaving the playing page shows the mini player over the music home; its button pauses the service.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        // Exactly one "AudioPlayer Interaction" node means the track page's play button is gone
        // and only the mini player's remains. This is checked together with vm.isLoading and the
        // home heading.
        waitFor("overlay") { vm.isLoading && shown("Top songs") && compose.onAllNodesWithContentDescription("AudioPlayer Interaction").fetchSemanticsNodes().size == 1 }
        compose.onNodeWithContentDescription("AudioPlayer Interaction").performClick()
        // The pause has to reach both the helper's flag and the service player's playWhenReady.
        waitFor("paused") { !player.playWhenReady.value && !service.player.playWhenReady }
    }

    /**
     * The control icons all share the content description "icon", so next is found by layout. It
     * is the first clickable icon whose left edge is at or right of the play button's right edge
     * and whose vertical centre lies within the play button's height.
     */
    private fun nextButton(): SemanticsNodeInteraction {
        val play = compose.onNodeWithContentDescription("AudioPlayer Interaction").fetchSemanticsNode().boundsInRoot
        val icons = compose.onAllNodes(hasClickAction() and hasContentDescription("icon")).fetchSemanticsNodes()
        // If nothing matches, index is -1 and using the returned node fails the test.
        val index = icons.indexOfFirst { it.boundsInRoot.left >= play.right && it.boundsInRoot.center.y in play.top..play.bottom }
        // The matcher is run again to get an interaction that can be clicked; the fetched
        // SemanticsNode list only serves the position check.
        return compose.onAllNodes(hasClickAction() and hasContentDescription("icon"))[index]
    }

    @Test
    fun trackShareSheetOffersTheTextTheCodeBuilds() {
        postLongTracks()
        makeElite()
        service.player.repeatMode = Player.REPEAT_MODE_ONE
        // Opening the track route plays it without a tap on the home. Repeat mode was set just
        // before, so the track stays current.
        val scenario = open("music/all/music_long")
        waitFor("track page") { scenario.viewModel().helper.currentPostId == "music_long" && shown("Long bhajan") }
        // The share tile (R.drawable.share with the share count) opens the sheet.
        compose.onAllNodes(hasClickAction() and hasContentDescription("icon") and hasText("0"))[1].performClick()
        assertEquals(
            "Listen Now on Sanatan App  Long bhajan\n\n https://share.example/music/all/music_long\n\n\n#SanatanApp",
            sharedToWhatsApp(scenario)
        )
        // The share is counted (POST post/event).
        waitFor("share counted") { TestBackend.state().getAsJsonObject("post_counters").getAsJsonObject("music_long")?.get("shares")?.asLong == 1L }
    }

    /** Picks WhatsApp in the open share sheet; returns the text of the ACTION_SEND the app started for it. */
    private fun sharedToWhatsApp(scenario: ActivityScenario<MainActivity>): String? {
        waitForText("WhatsApp")
        click("WhatsApp")
        var sent: Intent? = null
        // nextStartedActivityForResult is null unless the app used startActivityForResult, in
        // which case the !! below fails.
        scenario.onActivity { sent = shadowOf(it).nextStartedActivityForResult?.intent }
        assertEquals(Intent.ACTION_SEND, sent!!.action)
        // The intent names a single package, so the system shows no chooser.
        assertEquals("com.whatsapp", sent!!.`package`)
        return sent!!.getStringExtra(Intent.EXTRA_TEXT)
    }

    @Test
    fun videoShareSheetSharesTheCurrentVideo() {
        // A VIEW link with the path videosongs/<id> opens the video player at that id, without any
        // "page" extra.
        val scenario = launch(intent().setAction(Intent.ACTION_VIEW).setData(Uri.parse("https://links.example/videosongs/videosong_shiv")))
        // "0 shares" is the share label of a video no one has shared yet. It also shows that the
        // video page is drawn.
        waitFor("video playlist") { scenario.viewModel().helper.currentPostId == "videosong_shiv" && shown("0 shares") }
        click("0 shares")
        // Video shares use a different lead line and link base from track shares, with the video's
        // Hindi dname as the title.
        assertEquals(
            "Listen now on Melodia\n\nशिव वीडियो गीत\n\n https://melodia.example/videosongs/videosong_shiv\n\n\n#SanatanApp",
            sharedToWhatsApp(scenario)
        )
    }

    @Test
    fun sectionFromTheMusicHomeShowsItsTracks() {
        open("music")
        waitForText("भजन")
        // The tap opens the section page in place of the music home, which the missing "Top songs"
        // heading confirms.
        click("भजन")
        // musiccat_bhajan's subtype is neither "category" nor "god": every track of the language.
        waitFor("section page") { !shown("Top songs") && shown(shivBhajan) && shown(hanumanAarti) }
    }

    @Test
    fun sectionSubtypeFiltersItsTracks() {
        // Both sections are posted before launch, so the first route finds its section as soon as
        // it loads.
        TestBackend.call("POST", "_test/post", """{"_id":"sec_aarti","mtype":13003,"name":"aarti","dname":"Aarti tracks","media":"image","extra":{"subtype":"category"}}""")
        TestBackend.call("POST", "_test/post", """{"_id":"sec_shiv","mtype":13003,"name":"shiv","dname":"Shiv tracks","media":"image","extra":{"subtype":"god"}}""")
        val scenario = open("musicSection/sec_aarti")
        // "category": tracks whose type is the section's name.
        waitForText("Aarti tracks", hanumanAarti)
        // Absence is checked only after the aarti track is shown, so an empty list cannot pass
        // this check.
        assertTrue(!shown(shivBhajan))
        // "god": tracks of the god of that name.
        scenario.onActivity { it.handleIntent(intent().putExtra("page", "musicSection/sec_shiv"), ViewModelProvider(it)[SearchViewModel::class.java]) }
        waitFor("god section") { shown("Shiv tracks") && shown(shivBhajan) && !shown(hanumanAarti) }
    }

    @Test
    fun recreatedActivityStillControlsThePlayingTrack() {
        makeElite()
        // The top track, held on repeat from its start: the view it gets leaves the order of the tracks as the other
        // tests expect it.
        service.player.repeatMode = Player.REPEAT_MODE_ONE
        val scenario = open("music/all/music_shiv_bhajan")
        // Both the helper and the service must be playing before the recreate, so the pause
        // afterwards proves that control carried over.
        waitFor("playing") { scenario.viewModel().helper.currentPostId == "music_shiv_bhajan" && service.player.isPlaying }
        // A configuration change the manifest does not handle (here a forced recreate) keeps the view model.
        scenario.recreate()
        compose.waitForIdle()
        // onFirst takes the first matching play button, whichever screens draw one after the
        // rebuild.
        compose.onAllNodesWithContentDescription("AudioPlayer Interaction").onFirst().performClick()
        // Only the service player is checked, since the pause has to reach it from a button of the
        // new activity.
        waitFor("paused") { !service.player.playWhenReady }
    }

    @Test
    fun videoSongsLinkPutsItsIdsInOrderAndShowsThem() {
        // A second video song is posted so the link can carry two ids.
        TestBackend.call("POST", "_test/post", """{"_id":"videosong_ganesh","mtype":13004,"name":"ganesh video song","dname":"Ganesh video","media":"video","w":112,"h":64,"color":"1a237e","extra":{"singer":"Stand-in Singer","god":"ganesh","cover":"cover_ganesh"}}""")
        // %20 separates the ids in the link path; the app keeps them in that order in
        // vm.countries.
        val link = Uri.parse("https://links.example/videosongs/videosong_ganesh%20videosong_shiv")
        val scenario = launch(intent().setAction(Intent.ACTION_VIEW).setData(link))
        val vm = scenario.viewModel()
        // This is checked right after launch, before any wait, so the ids come from parsing the
        // link rather than from loaded posts.
        assertEquals(listOf("videosong_ganesh", "videosong_shiv"), vm.countries)
        waitForText("Ganesh video", "शिव वीडियो गीत")
        // The list plays in the link's order, starting at its first id.
        waitFor("playlist") { vm.helper.playlist.value.map { it._id } == vm.countries && vm.helper.currentPostId == "videosong_ganesh" }
    }

    @Test
    fun videoOnTheMusicHomeOpensVideoSongsStartingAtIt() {
        TestBackend.call("POST", "_test/post", """{"_id":"videosong_ganesh","mtype":13004,"name":"ganesh video song","dname":"Ganesh video","media":"video","w":112,"h":64,"color":"1a237e","score":900,"extra":{"god":"ganesh","cover":"cover_ganesh"}}""")
        val scenario = open("music")
        waitForText("शिव वीडियो गीत", "Ganesh video")
        click("शिव वीडियो गीत")
        val vm = scenario.viewModel()
        waitFor("video songs") { vm.helper.currentPostId == "videosong_shiv" && !shown("Top songs") }
        // The tapped video comes first and the rest follow in no order the test fixes, so only the
        // set of ids is compared.
        assertEquals("videosong_shiv", vm.countries.first())
        assertEquals(setOf("videosong_shiv", "videosong_ganesh"), vm.countries.toSet())
    }
}
