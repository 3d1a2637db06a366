package app.music

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.compose.effects.SearchViewModel
import com.dalriza.sanatan.MainActivity
import com.dalriza.sanatan.TestApp
import com.dalriza.sanatan.TestBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Issue 7: the video list's share sheet. A class of its own, so a new JVM: after MusicTest's music-home tests the video
 * list of a later test in the same JVM never got its playlist.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class VideoShareTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        TestBackend.reset()
        TestApp.start()
        TestBackend.login()
    }

    @After
    fun tearDown() = TestApp.stop()

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Moves the main looper's clock on by 20 ms a round: ExoPlayer's playback thread runs on that clock. */
    private fun waitFor(what: String, condition: () -> Boolean) = compose.waitUntil(what, 60_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        condition()
    }

    @Test
    fun videoShareSheetSharesTheCurrentVideo() {
        val link = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .setAction(Intent.ACTION_VIEW).setData(Uri.parse("https://links.example/videosongs/videosong_shiv"))
        val scenario = ActivityScenario.launch<MainActivity>(link)
        var vm: SearchViewModel? = null
        scenario.onActivity { vm = ViewModelProvider(it)[SearchViewModel::class.java] }
        waitFor("video playlist") { vm!!.helper.currentPostId == "videosong_shiv" && shown("0 shares") }
        compose.onAllNodesWithText("0 shares")[0].performClick()
        waitFor("share sheet") { shown("WhatsApp") }
        compose.onAllNodesWithText("WhatsApp")[0].performClick()
        var sent: Intent? = null
        scenario.onActivity { sent = shadowOf(it).nextStartedActivityForResult?.intent }
        assertEquals(Intent.ACTION_SEND, sent!!.action)
        assertEquals("com.whatsapp", sent!!.`package`)
        assertEquals(
            "Listen now on Melodia\n\nशिव वीडियो गीत\n\n https://melodia.example/videosongs/videosong_shiv\n\n\n#SanatanApp",
            sent!!.getStringExtra(Intent.EXTRA_TEXT)
        )
    }
}
