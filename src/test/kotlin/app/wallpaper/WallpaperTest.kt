/*
 * Opens the wallpaper, god and live wallpaper routes of MainActivity under Robolectric as a
 * logged-in user. It checks the UI, the post's download state in PostRepo, Robolectric's shadow
 * WallpaperManager, started activities, and TestBackend's events and follows. The set buttons are
 * gated: a free user meets the VIP Plus sheet, while makeElite lets setting go through. Several
 * waits retry a click inside the polled condition until the post's file is stable and the click
 * has an effect. The live wallpaper tests also build SanatanWallpaperService directly and drive
 * its LiveEngine lifecycle by hand to check its player.
 */
package app.wallpaper

import android.app.Application
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.media3.common.Player
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.core.sharedPreferences
import app.repo.PostRepo
import com.dalriza.sanatan.MainActivity
import com.dalriza.sanatan.TestApp
import com.dalriza.sanatan.TestBackend
import com.dalriza.sanatan.data.DownloadState
import com.dalriza.sanatan.service.SanatanWallpaperService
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WallpaperTest {
    /**
     * The rule owns no activity: each launch's composition is what it queries.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        TestBackend.reset()
        TestApp.start()
        TestBackend.login()
    }

    @After
    fun tearDown() = TestApp.stop()

    /**
     * The page extra names the route MainActivity starts on, such as
     * "wallpaper/shiv/wallpaper_shiv_1".
     */
    private fun open(page: String): ActivityScenario<MainActivity> = ActivityScenario.launch<MainActivity>(
        Intent(app, MainActivity::class.java).putExtra("page", page)
    ).also { compose.waitForIdle() }

    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    /**
     * The wait passes as soon as any one of the texts shows, for labels that can appear in Latin
     * or Devanagari script.
     */
    private fun waitForText(vararg texts: String) = compose.waitUntil(60_000) { texts.any { shown(it) } }
    /**
     * The click uses a substring match on the first node, so "0 likes" also hits a longer label
     * that contains it.
     */
    private fun click(text: String) = compose.onAllNodesWithText(text, substring = true).onFirst().performClick()

    /** The post's file is downloaded. */
    private fun stable(id: String): Boolean {
        compose.waitForIdle() // runs the main looper, where the page composes and queues the download
        // downloadState is compared with STABLE's stored value; a post not yet in the database
        // counts as not downloaded.
        return runBlocking { PostRepo.postDao.findPostById(id) }?.downloadState == DownloadState.STABLE.value
    }

    /**
     * Returns the bitmap the shadow manager holds for the home screen, which stays null until
     * something sets it.
     */
    private fun systemWallpaper() = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM)

    @Test
    fun homeGodGridAndDetailShowSeededWallpapers() {
        open("wallpaper")
        waitForText("Live wallpapers")
        // The home list is lazy, so the Gods section must be scrolled to before its items exist as
        // nodes.
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("Gods"))
        waitForText("Hanuman", "हनुमान")
        // The god's name shows in one script or the other, and the click uses whichever one is on
        // screen.
        click(if (shown("Hanuman")) "Hanuman" else "हनुमान")
        waitForText("Hanuman Wallpapers")
        compose.waitUntil(60_000) {
            compose.onAllNodesWithContentDescription("hanuman wallpaper 1").fetchSemanticsNodes().isNotEmpty()
        }
        // Opening the first wallpaper leads to its detail page, which must show the same image.
        compose.onAllNodesWithContentDescription("hanuman wallpaper 1").onFirst().performClick()
        waitForText("Set lock screen")
        assertTrue(compose.onAllNodesWithContentDescription("hanuman wallpaper 1").fetchSemanticsNodes().isNotEmpty())
    }

    @Test
    fun eliteUserSetsTheWallpaper() {
        TestBackend.makeElite()
        // Downloaded first: the page then opens on the stored file, as on a later visit.
        open("wallpaper/shiv/wallpaper_shiv_1").also { compose.waitUntil(60_000) { stable("wallpaper_shiv_1") } }.close()
        open("wallpaper/shiv/wallpaper_shiv_1")
        waitForText("Set lock screen")
        click("Set wallpaper")
        // The shadow manager already holds the bitmap right after the click, with no wait in
        // between.
        assertEquals(36, systemWallpaper()!!.width)
    }

    @Test
    fun likeAndUnlikeCountOnTheStandIn() {
        open("wallpaper/shiv/wallpaper_shiv_1")
        // Each triple gives the label before the tap, the label after it, and the event key the
        // backend counts: first a like, then an unlike back to 0.
        for ((from, to, key) in listOf(Triple("0 likes", "1 likes", "likes"), Triple("1 likes", "0 likes", "unlikes"))) {
            waitForText(from)
            click(from)
            waitForText(to)
            // The like and the unlike are kept as separate counters on the post's event, and each
            // must reach 1.
            compose.waitUntil(60_000) {
                TestBackend.state().getAsJsonArray("events").map { it.asJsonObject }
                    .any { it["_id"].asString == "wallpaper_shiv_1" && it[key]?.asLong == 1L }
            }
        }
    }

    @Test
    fun freeUserMeetsTheEliteGateOnBothSetButtons() {
        // use closes this scenario before the live page opens.
        open("wallpaper/shiv/wallpaper_shiv_1").use {
            waitForText("Set lock screen")
            // The download finishes first, so the tap hits a page that has its file.
            compose.waitUntil(60_000) { stable("wallpaper_shiv_1") }
            click("Set wallpaper")
            waitForText("VIP Plus")
            assertNull(systemWallpaper())
        }
        val scenario = open("wallpaper/live/livewallpaper_shiv")
        // The click is retried inside the poll until the file is stable and the tap brings up the
        // gate sheet.
        compose.waitUntil(60_000) { stable("livewallpaper_shiv") && run { click("Set wallpaper"); shown("VIP Plus") } }
        assertNull(sharedPreferences.getString("SANATAN_LIVEWALLPAPER_ID", null))
        // No live wallpaper id is stored and no activity is started, so the system picker never
        // opens.
        scenario.onActivity { assertNull(shadowOf(it).nextStartedActivity) }
    }

    @Test
    fun followAndUnfollowAGodOnTheStandIn() {
        open("god/god_shiv")
        waitForText("Follow")
        click("Follow")
        waitForText("Streak")
        // This is the first follow record stored on the backend, with its god and type.
        val follow = TestBackend.state().getAsJsonArray("follows")[0].asJsonObject
        assertEquals("god_shiv" to "follow", follow["god_id"].asString to follow["ftype"].asString)
        assertEquals(1, followers())
        // The top bar's unfollow icon (right of the back arrow) opens the sheet, its icon the confirmation.
        val icons = compose.onAllNodesWithContentDescription("icon")
        // Sorted by top edge and then by left edge descending, the first index is the right-most
        // icon of the highest row.
        val top = icons.fetchSemanticsNodes().withIndex().sortedWith(compareBy({ it.value.boundsInRoot.top.toInt() }, { -it.value.boundsInRoot.left })).first().index
        icons[top].performClick()
        // This is the icon inside the sheet's Unfollow entry, and the next click confirms with the
        // button placed beside Cancel.
        compose.onNode(hasContentDescription("icon") and hasParent(hasText("Unfollow"))).performClick()
        compose.onNode(hasText("Unfollow") and hasAnySibling(hasText("Cancel"))).performClick()
        // The page is back to Follow, with the streak gone.
        compose.waitUntil(60_000) { !shown("Streak") && shown("Follow") }
        assertEquals(0, followers())
    }

    @Test
    fun godPageOpensItsWallpaperAndGatesItsTempleForAFreeUser() {
        val scenario = open("god/god_shiv")
        waitForText("Follow")
        // The god's mantra, whose topics name a second one as well.
        compose.waitUntil(60_000) { compose.onAllNodes(hasText("Om Namah Shivaya") or hasText("ॐ नमः शिवाय")).fetchSemanticsNodes().isNotEmpty() }
        // Scrolling brings the Wallpapers section, which lies below the mantras, into composition.
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("Wallpapers"))
        compose.waitUntil(60_000) { compose.onAllNodesWithContentDescription("shiv live wallpaper").fetchSemanticsNodes().isNotEmpty() }
        // Below the mantras, the card ends past the test window's lower edge: it is clicked through its action.
        compose.onAllNodesWithContentDescription("shiv live wallpaper").onFirst().performSemanticsAction(SemanticsActions.OnClick)
        waitForText("Set lock screen")
        // Back returns from the wallpaper to the god page.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitForText("Follow")
        // performScrollToNode throws while no node matches, so runCatching retries it until the
        // Varanasi item has loaded.
        compose.waitUntil(60_000) { runCatching { compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("Varanasi")) }.isSuccess }
        click("Varanasi")
        // A free user meets the gate instead of the temple.
        waitForText("VIP Plus")
    }

    /**
     * Reads the follower count from the backend's follow/count response at data.count.
     */
    private fun followers() = TestBackend.call("GET", "follow/count?_id=god_shiv").getAsJsonObject("data")["count"].asInt

    @Test
    fun liveWallpaperStoresTheIdOpensThePickerAndTheEnginePlaysIt() {
        TestBackend.makeElite()
        // The page is opened through a VIEW intent with a web link, which MainActivity routes to
        // the live wallpaper page.
        val scenario = ActivityScenario.launch<MainActivity>(
            Intent(app, MainActivity::class.java).setAction(Intent.ACTION_VIEW).setData(Uri.parse("https://links.example/wp/livewallpaper_shiv"))
        )
        waitForText("Set wallpaper")
        compose.waitUntil(60_000) {
            stable("livewallpaper_shiv") && run {
                // The click is retried until the stored id shows that setting went through.
                click("Set wallpaper"); sharedPreferences.getString("SANATAN_LIVEWALLPAPER_ID", null) != null
            }
        }
        assertEquals("livewallpaper_shiv", sharedPreferences.getString("SANATAN_LIVEWALLPAPER_ID", null))
        scenario.onActivity {
            // The next started activity is the system live wallpaper picker, with its component
            // extra naming the app's service.
            val picker = shadowOf(it).nextStartedActivity
            assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.action)
            assertEquals(SanatanWallpaperService::class.java.name,
                picker.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)!!.className)
        }
        // Robolectric builds and creates the service, and the engine is then driven by hand.
        val service = Robolectric.buildService(SanatanWallpaperService::class.java).create().get()
        val engine = service.onCreateEngine() as SanatanWallpaperService.LiveEngine
        // onCreate with the engine's own surface holder loads the file for the stored id.
        engine.onCreate(engine.surfaceHolder)
        val player = engine.player!!
        // The media item is the downloaded file at filesDir/<id>.mp4.
        assertEquals(Uri.fromFile(File(app.filesDir, "livewallpaper_shiv.mp4")), player.currentMediaItem!!.localConfiguration!!.uri)
        // The player has been prepared and is set to play.
        assertTrue(player.playbackState != Player.STATE_IDLE && player.playWhenReady)
        // Hiding the wallpaper pauses playback through playWhenReady, and showing it resumes.
        engine.onVisibilityChanged(false)
        assertFalse(player.playWhenReady)
        engine.onVisibilityChanged(true)
        assertTrue(player.playWhenReady)
        engine.onDestroy()
        // onDestroy releases the player and clears the field.
        assertNull(engine.player)
    }

    @Test
    fun engineWithoutAStoredIdOrItsFileLoadsNothing() {
        val service = Robolectric.buildService(SanatanWallpaperService::class.java).create().get()
        for (id in listOf(null, "never_downloaded")) {
            // Writing null removes the key. The second id is stored but has no file on disk.
            sharedPreferences.edit().putString("SANATAN_LIVEWALLPAPER_ID", id).commit()
            val engine = service.onCreateEngine() as SanatanWallpaperService.LiveEngine
            engine.onCreate(engine.surfaceHolder)
            // A player is still created, but it holds no media item.
            assertNull(engine.player!!.currentMediaItem)
            engine.onDestroy()
        }
    }

    /**
     * The export itself cannot finish under Robolectric: MediaCodecList lists no codec (the video decoder fails to
     * start) and media3's effects pipeline needs OpenGL ES. What runs: the share button opens the sheet on the
     * downloaded post, which starts the watermarked export into a cache file and offers no share target before it ends.
     */
    @Test
    fun shareSheetStartsTheWatermarkedExport() {
        open("wallpaper/live/livewallpaper_shiv")
        waitForText("Shares")
        // The post's file must be downloaded before the share button opens the sheet on it.
        compose.waitUntil(60_000) { stable("livewallpaper_shiv") }
        click("Shares")
        // waitForIdle inside the poll lets the export start; its output is a cache file named
        // wallpaper….mp4.
        compose.waitUntil(60_000) { compose.waitForIdle(); app.cacheDir.list()!!.any { it.startsWith("wallpaper") && it.endsWith(".mp4") } }
        // With the export unfinished, no share target such as WhatsApp is offered.
        assertFalse(shown("WhatsApp"))
    }
}
