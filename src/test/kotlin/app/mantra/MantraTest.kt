/*
 * Drives the mantra, jaap, suggestion and ringtone screens of MainActivity under Robolectric and
 * checks what reaches AudioPlayerService, TestBackend, MediaStore and the system settings.
 * TestApp.start returns the running AudioPlayerService, kept in service so tests can read its
 * Media3 player, its classicPlays and segmentHits counters, and its stateOn target. Screens open
 * either through a "page" extra or through a VIEW intent whose link path names the content, and
 * most waits accept a post's English or its local name, since either may be on screen. Ringtone
 * tests put MediaStoreStandIn behind the MediaStore authority and switch the write-settings app op
 * to drive the permission step.
 */
package app.mantra

import android.app.Activity
import android.app.AppOpsManager
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.media.AudioManager
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.provider.MediaStore
import android.provider.Settings
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.media3.common.Player
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import app.compose.effects.SearchViewModel
import androidx.test.core.app.ApplicationProvider
import app.repo.PostRepo
import app.screen.CoreScreen
import com.dalriza.sanatan.MainActivity
import com.dalriza.sanatan.TestApp
import com.dalriza.sanatan.TestBackend
import com.dalriza.sanatan.core.AudioPlayerService
import kotlinx.coroutines.runBlocking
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
import org.robolectric.fakes.FakeMediaProvider
import android.content.ContentProvider
import android.content.pm.ProviderInfo
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class MantraTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * Set in every setUp from TestApp.start, before any test reads the player.
     */
    private lateinit var service: AudioPlayerService
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        TestBackend.reset()
        // The service handed back is the one whose player and counters the tests inspect.
        service = TestApp.start()
    }

    @After
    fun tearDown() = TestApp.stop()

    private fun launch(intent: Intent): ActivityScenario<MainActivity> =
        ActivityScenario.launch<MainActivity>(intent).also { compose.waitForIdle() }

    private fun open(page: String) = launch(Intent(context, MainActivity::class.java).putExtra("page", page))

    /**
     * A VIEW intent whose path picks the content, such as m/<mantraId> for a mantra or
     * srt/<ringtoneId> for the set-ringtone page.
     */
    private fun link(path: String) = launch(
        Intent(context, MainActivity::class.java).setAction(Intent.ACTION_VIEW).setData(Uri.parse("https://links.example/$path"))
    )

    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /** Waits for any of the texts (a post's English or local name); on time-out prints the screen. */
    private fun waitForText(vararg texts: String, timeoutMs: Long = 60_000) = try {
        // Passes as soon as any one of the texts shows, unlike HomeTest's wait, which needs all of
        // them.
        compose.waitUntil(timeoutMs) { texts.any { shown(it) } }
    } catch (e: Throwable) {
        println("SCREEN\n" + compose.onRoot(useUnmergedTree = true).printToString()); throw e
    }

    /**
     * Targets whichever of the texts is on screen now; if none is shown, first{} throws before any
     * node is looked up.
     */
    private fun node(vararg texts: String): SemanticsNodeInteraction =
        compose.onAllNodesWithText(texts.first { shown(it) }, substring = true).onFirst()

    /** Lets Robolectric's clock run on while waiting, so the player's timed work (and the jaap watcher) runs. */
    private fun waitPlaying(timeoutMs: Long = 60_000, condition: () -> Boolean) = try {
        // Moving the looper on by 20 ms per poll lets ExoPlayer's scheduled work and the app's
        // jaap watcher advance between checks.
        compose.waitUntil(timeoutMs) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            condition()
        }
    } catch (e: Throwable) {
        // On a time-out this prints the player's media id, state, error and position together with
        // the service's loop counters, to show where playback stood.
        with(service.player) { println("PLAYER ${currentMediaItem?.mediaId} $playbackState $isPlaying $playerError $currentPosition ${service.classicPlays} ${service.segmentHits}") }
        println("SCREEN\n" + compose.onRoot(useUnmergedTree = true).printToString()); throw e
    }

    /** Where the last node showing the name sits (a row of a list). */
    private fun top(vararg names: String) =
        compose.onAllNodesWithText(names.first { shown(it) }, substring = true).fetchSemanticsNodes().last().boundsInRoot.top

    /** The elite gate's purchase overlay is up for this content. */
    private fun gateShown(scenario: ActivityScenario<MainActivity>, title: String) = scenario.onActivity {
        // The overlay counts as up when the SearchViewModel's selected item carries the content
        // kind as its title, for example "mantra" or "ringtone".
        assertEquals(title, ViewModelProvider(it)[SearchViewModel::class.java].selectedItem.value?.title)
    }

    /**
     * Types into the first node that accepts text input, which is the search or problem field on
     * these screens.
     */
    private fun type(text: String) = compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput(text)

    @Test
    fun homeListsMantrasAndSearchFindsOne() {
        TestBackend.login()
        val scenario = open("mantra")
        waitForText("Popular mantras")
        waitForText("Shiv mantras", "शिव मंत्र")
        // The popular row shows each mantra's card by its cover.
        compose.waitUntil(60_000) { compose.onAllNodesWithContentDescription("hanuman cover").fetchSemanticsNodes().isNotEmpty() }
        type("chalisa")
        waitForText("Hanuman Chalisa", "हनुमान चालीसा")
        // The query "chalisa" keeps Hanuman Chalisa and drops Gayatri in both of its names.
        assertFalse(shown("Gayatri") || shown("गायत्री"))
        // A free user meets the elite gate: the purchase overlay, no player.
        node("Hanuman Chalisa", "हनुमान चालीसा").performClick()
        compose.waitForIdle()
        gateShown(scenario, "mantra")
        // The gate left the player empty: no media item was even loaded.
        assertEquals(null, service.player.currentMediaItem)
    }

    @Test
    fun playerStartsTheMantraThroughTheService() {
        TestBackend.login()
        TestBackend.makeElite()
        open("mantra")
        waitForText("Popular mantras")
        type("chalisa")
        waitForText("Hanuman Chalisa", "हनुमान चालीसा")
        node("Hanuman Chalisa", "हनुमान चालीसा").performClick()
        // Both the media id and isPlaying must hold, so a loaded but paused item is not enough.
        waitPlaying { service.player.currentMediaItem?.mediaId == "mantra_hanuman_chalisa" && service.player.isPlaying }
        // The service's listener records the VIEW of the started mantra.
        compose.waitUntil(60_000) { TestBackend.counter("mantra_hanuman_chalisa", "views") == 1L }
        // The jaap counter's label appears once the player screen is up.
        waitForText("/21 times")
    }

    @Test
    fun jaapCounterCountsLoopsThenNextMovesOn() {
        // Seeds a mantra whose extra sets loopcount 1 and names a cover, so each counted loop adds
        // one to the jaap count.
        TestBackend.call("POST", "_test/post", """{"_id": "mantra_jaap", "mtype": 231, "name": "jaap test", "dname": "जाप परीक्षा",
            "ename": "Jaap test", "media": "audio", "hz": 600, "color": "123456", "score": 1, "topics": ["test"],
            "extra": {"text": "Om Jaap", "god_name": "test", "loopcount": 1, "cover": "cover_shiv"}}""")
        TestBackend.login()
        // The device holds the new mantra (the app's own fetch of a post it lacks), whenever its snapshot sync runs.
        runBlocking { PostRepo.getPostOrFetch("mantra_jaap")!! }
        link("m/mantra_jaap")
        waitPlaying { service.player.currentMediaItem?.mediaId == "mantra_jaap" && service.player.isPlaying }
        // The stand-in's tone is half a second: hold the player and let each loop end by its position going back to the start.
        service.player.pause()
        waitForText("Om Jaap")
        node("/21 times").performClick()
        node("7 ").performClick()
        // stateOn holds the chosen target, here 7.
        waitPlaying { AudioPlayerService.stateOn.intValue == 7 }
        // Repeat-one makes the item loop on itself, and the return of the position to the start is
        // what counts a play.
        assertEquals(Player.REPEAT_MODE_ONE, service.player.repeatMode)
        // Each pass goes past 300 ms to record the segment hit and then back to 0 to count the
        // loop; after six passes classicPlays is 6 and the label reads 6/7.
        while (service.classicPlays < 6) {
            val loops = service.classicPlays
            service.player.seekTo(300)
            waitPlaying { service.segmentHits == 1 }
            service.player.seekTo(0)
            waitPlaying { service.classicPlays == loops + 1 }
        }
        waitForText("6/7 times")
        // Passing 300 ms once more is all that is needed for the seventh count, with no seek back
        // to 0.
        service.player.seekTo(300)
        // The seventh count reaches the target: the watcher moves on to the next mantra.
        waitPlaying { service.player.currentMediaItem?.mediaId != "mantra_jaap" }
    }

    @Test
    fun likeShowsInLikedMantras() {
        TestBackend.login()
        TestBackend.makeElite()
        val scenario = open("mantra")
        waitForText("Popular mantras")
        type("gayatri")
        waitForText("Gayatri Mantra", "गायत्री मंत्र")
        node("Gayatri Mantra", "गायत्री मंत्र").performClick()
        waitForText("Om Bhur Bhuvah Svah")
        // The like is the last of the share / views / like tiles, each showing 0 so far.
        val tiles = compose.onAllNodesWithText("0")
        // Of every node showing "0", the one furthest right is clicked, which is the like tile.
        tiles[tiles.fetchSemanticsNodes().withIndex().maxBy { it.value.boundsInRoot.left }.index].performClick()
        compose.waitUntil(60_000) { TestBackend.counter("mantra_gayatri", "likes") == 1L }
        // Back returns to the mantra home screen, where the Liked mantras entry sits.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitForText("Liked mantras")
        node("Liked mantras").performClick()
        waitForText("Gayatri Mantra", "गायत्री मंत्र")
        // Only the liked mantra is listed; Hanuman, which was never liked, is absent in both
        // names.
        assertFalse(shown("Hanuman") || shown("हनुमान"))
    }

    @Test
    fun godAlbumListsItsMantras() {
        TestBackend.login()
        open("mantra")
        waitForText("Shiv mantras", "शिव मंत्र")
        node("Shiv mantras", "शिव मंत्र").performClick()
        waitForText("Om Namah Shivaya", "ॐ नमः शिवाय")
        // The Shiv album lists none of the other gods' mantras.
        assertFalse(shown("Gayatri") || shown("गायत्री") || shown("Hanuman") || shown("हनुमान"))
    }

    @Test
    fun audioFocusLossPausesAndGainResumesOnlyWhatWasPlaying() {
        TestBackend.login()
        link("m/mantra_gayatri")
        waitPlaying { service.player.currentMediaItem?.mediaId == "mantra_gayatri" && service.player.isPlaying }
        // The listener of the service's latest audio focus request, called directly to act as the
        // system.
        val focus = shadowOf(context.getSystemService(AudioManager::class.java)).lastAudioFocusRequest.listener
        // A transient loss clears playWhenReady, and the gain that follows sets it back because
        // the player was playing.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
        assertFalse(service.player.playWhenReady)
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        assertTrue(service.player.playWhenReady)
        // Paused by the user: a loss and a gain leave it paused.
        service.player.pause()
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS)
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        // The gain after a loss must not restart a pause the user made.
        assertFalse(service.player.playWhenReady)
    }

    @Test
    fun suggestionListsTheMantrasTheBackendWeighs() {
        TestBackend.login()
        TestBackend.makeElite()
        open("mantra/suggestion")
        waitForText("Your problem")
        type("I live in fear of my enemies and need courage")
        node("Ask").performClick()
        // The Suggestion heading shows the elite user got the suggestion results and not the gate.
        waitForText("Suggestion")
        waitForText("Gayatri Mantra", "गायत्री मंत्र")
        // The backend ranks Hanuman Chalisa above Gayatri Mantra for this problem, so its row sits
        // higher.
        assertTrue(top("Hanuman Chalisa", "हनुमान चालीसा") < top("Gayatri Mantra", "गायत्री मंत्र"))
    }

    @Test
    fun suggestionOfAFreeUserMeetsTheGate() {
        TestBackend.login()
        open("mantra/suggestion")
        waitForText("Your problem")
        type("I live in fear of my enemies and need courage")
        node("Ask").performClick()
        // A free user gets the gate's message instead of any suggestions.
        waitForText("VIP gets every mantra")
        assertFalse(shown("Suggestion"))
    }

    /**
     * The primary external audio collection, where ringtone copies are inserted and queried.
     */
    private val collection: Uri = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)

    /** The device's settings may not be written until the user allows it. */
    private fun allowWriteSettings(allowed: Boolean) = shadowOf(context.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), context.packageName,
            if (allowed) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED)

    /** The MediaStore rows the app's ringtone copies stand in (Robolectric's fake media provider), by id. */
    private fun ringtoneRows(): Map<Long, Boolean> = context.contentResolver.query(collection,
        arrayOf(MediaStore.MediaColumns._ID, MediaStore.Audio.Media.IS_RINGTONE), "${MediaStore.MediaColumns.DISPLAY_NAME} LIKE ?",
        arrayOf("SanatanRingtone%"), null)!!.use { c -> buildMap { while (c.moveToNext()) put(c.getLong(0), c.getInt(1) == 1) } }

    @Test
    fun ringtoneScreenListsThePickedGodsRingtonesAndOpensOne() {
        TestBackend.login()
        open("ringtone")
        // The row lists the ringtone screen's gods; picking one lists the ringtones named by it.
        waitForText("Ganesh", "गणेश")
        // Picking Ganesh narrows the list to that god's ringtones, which leaves out the Om
        // ringtone.
        node("Ganesh", "गणेश").performClick()
        waitForText("Temple bell", "घंटी")
        assertFalse(shown("Om ringtone") || shown("ॐ रिंगटोन"))
        node("Temple bell", "घंटी").performClick()
        // The set-ringtone page of the tapped one fetches its tone.
        compose.waitUntil(60_000) { compose.waitForIdle(); CoreScreen.screenTitle.value == "RingtoneSetScreen" }
        // The tone is fetched into filesDir under the post's id.
        compose.waitUntil(60_000) { File(context.filesDir, "ringtone_bell.wav").exists() }
    }

    @Test
    fun ringtoneIsWrittenToMediaStoreAndSetAsDefault() {
        TestBackend.login()
        TestBackend.makeElite()
        allowWriteSettings(false)
        // Puts MediaStoreStandIn behind the MediaStore authority, so the app's delete by selection
        // removes matching rows.
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        // The copy an earlier setting left in MediaStore.
        val earlier = context.contentResolver.insert(collection, ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "SanatanRingtone.mp3")
            put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3")
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES)
        })!!
        val local = File(context.filesDir, "ringtone_om.wav")
        // The platform's media player of this test plays the downloaded tone as a half-second clip.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.fromFile(local)), ShadowMediaPlayer.MediaInfo(500, 0))
        val scenario = link("srt/ringtone_om")
        waitForText("Set ringtone")
        // The button is only clicked after the tone has been downloaded.
        compose.waitUntil(60_000) { local.exists() }
        compose.waitForIdle()
        node("Set ringtone").performClick()
        compose.waitForIdle()
        // Without the right to change settings the app first opens the system screen for it, and writes nothing.
        lateinit var asked: Intent
        // The screen the app started for a result; the same intent is used below to send back the
        // user's answer.
        scenario.onActivity { asked = shadowOf(it).nextStartedActivityForResult.intent }
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, asked.action)
        // Nothing was written yet: only the earlier row is present.
        assertEquals(setOf(ContentUris.parseId(earlier)), ringtoneRows().keys)
        allowWriteSettings(true)
        // The permission is granted first and the result delivered after, so the app sees the
        // right when it resumes the flow.
        scenario.onActivity { shadowOf(it).receiveResult(asked, Activity.RESULT_OK, null) }
        waitForText("Ringtone set")
        // single() proves the earlier copy was deleted and one new row, flagged as a ringtone,
        // took its place.
        val (id, isRingtone) = ringtoneRows().entries.single().toPair()
        assertTrue(isRingtone && id != ContentUris.parseId(earlier))
        val entry = ContentUris.withAppendedId(collection, id)
        // The MediaStore entry holds exactly the downloaded bytes.
        assertTrue(local.readBytes().contentEquals(context.contentResolver.openInputStream(entry)!!.use { it.readBytes() }))
        // The system default ringtone URI ends with the new row's id.
        assertEquals(id.toString(), Uri.parse(Settings.System.getString(context.contentResolver, Settings.System.RINGTONE)).lastPathSegment)
        // Setting the ringtone counts once under the post's extras counter.
        compose.waitUntil(60_000) { TestBackend.counter("ringtone_om", "extras") == 1L }
    }

    @Test
    fun ringtoneOfAFreeUserMeetsTheGate() {
        TestBackend.login()
        allowWriteSettings(true)
        val scenario = link("srt/ringtone_om")
        waitForText("Set ringtone")
        node("Set ringtone").performClick()
        compose.waitForIdle()
        gateShown(scenario, "ringtone")
        // The gate stops the flow before any insert reaches the content resolver.
        assertTrue(shadowOf(context.contentResolver).insertStatements.isEmpty())
        assertFalse(shown("Ringtone set"))
    }
}

/** Robolectric's fake MediaStore deletes single items only: a delete by selection goes item by item, as MediaStore does. */
class MediaStoreStandIn : ContentProvider() {
    /**
     * Every call except delete is forwarded to this Robolectric provider.
     */
    private val fake = FakeMediaProvider()
    /**
     * The wrapped provider is attached with the same context and authority as this one, so it
     * answers for MediaStore too.
     */
    override fun attachInfo(context: Context, info: ProviderInfo) = super.attachInfo(context, info).also { fake.attachInfo(context, info) }
    override fun onCreate() = true
    override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = fake.query(u, p, s, a, o)
    override fun getType(u: Uri) = fake.getType(u)
    override fun insert(u: Uri, v: ContentValues?) = fake.insert(u, v)
    override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<String>?) = fake.update(u, v, s, a)
    override fun openFile(u: Uri, mode: String) = fake.openFile(u, mode)
    /**
     * Delete runs the same selection to collect the ids, then deletes each through its item URI
     * and adds up the counts; if rows 4 and 9 match, it deletes the URIs ending in 4 and 9 and
     * returns 2 when both succeed.
     */
    override fun delete(u: Uri, s: String?, a: Array<String>?): Int = fake.query(u, arrayOf(MediaStore.MediaColumns._ID), s, a, null)!!
        .use { c -> generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toList() }
        .sumOf { fake.delete(ContentUris.withAppendedId(u, it), null, null) }
}
