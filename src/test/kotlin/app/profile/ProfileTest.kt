/*
 * Exercises the profile area through its Compose screens. Each test resets TestBackend, starts the
 * app, logs in, keeps the returned user for comparison, then opens MainActivity on a "page" extra.
 * Actions are driven by visible text or content description. Their effect is checked on
 * TestBackend's stored records (users, tickets, calls), on UserRepository's current user, on the
 * package manager, or on Robolectric's records of started services and download requests. A button
 * ignores a second press within 300 ms, so each repeat press on the same screen is preceded by
 * pressAgainLater.
 */
package app.profile

import android.app.Activity
import android.app.Application
import android.app.DownloadManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.filter
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.repo.PostRepo
import app.repo.UserRepository
import com.dalriza.sanatan.MainActivity
import com.dalriza.sanatan.TestApp
import com.dalriza.sanatan.TestBackend
import com.dalriza.sanatan.data.LogoutRequest
import com.dalriza.sanatan.data.PaymentResponse
import com.dalriza.sanatan.data.PremiumRequest
import com.dalriza.sanatan.data.SupportTicketRequest
import com.dalriza.sanatan.data.User
import com.dalriza.sanatan.service.GodNotificationForegroundService
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** Profile, edit, notification settings, feedback, support chat, call-back request, transactions, logout. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ProfileTest {
    /**
     * This rule launches no activity itself; tests open MainActivity through ActivityScenario and
     * the rule drives what is on screen.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Set in setUp from the login, so tests compare against the name and id the session started
     * with.
     */
    private lateinit var user: User

    @Before
    fun setUp() {
        TestBackend.reset()
        TestApp.start()
        user = TestBackend.login()
    }

    @After
    fun tearDown() = TestApp.stop()

    private fun open(page: String): ActivityScenario<MainActivity> = ActivityScenario.launch<MainActivity>(
        Intent(app, MainActivity::class.java).putExtra("page", page)
    ).also { compose.waitForIdle() }

    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    private fun waitForText(text: String) = compose.waitUntil(60_000) { shown(text) }
    /**
     * Matches the exact text, unlike shown. It first tries to scroll the node into view, and
     * runCatching lets nodes outside any scrollable container be clicked without scrolling.
     */
    private fun click(text: String) = compose.onAllNodesWithText(text).onFirst().apply { runCatching { performScrollTo() } }.performClick()
    /**
     * Lets Compose go idle before each check, so the UI reflects server answers before done is
     * evaluated.
     */
    private fun waitFor(done: () -> Boolean) = compose.waitUntil(60_000) { compose.waitForIdle(); done() }
    private fun state(key: String): List<JsonObject> = TestBackend.state().getAsJsonArray(key).map { it.asJsonObject }
    /**
     * Finds this user's record among all stored users by _id; single fails if there is none or
     * more than one.
     */
    private fun storedUser() = state("users").single { it["_id"].asLong == user._id }
    /** A button ignores a press within 300 ms (wall clock) of its last one (PressState). */
    private fun pressAgainLater() = Thread.sleep(300)
    /**
     * The first node that accepts text input, which on each screen tested here is the field being
     * filled.
     */
    private fun field(): SemanticsNodeInteraction = compose.onAllNodes(hasSetTextAction()).onFirst()

    @Test
    fun homeAvatarOpensTheProfileWithTheUserAndItsRowsOpenTheirRoutes() {
        // Launched with no page extra, so the app opens its home screen.
        ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java))
        // The home's avatar: the user's initial (no picture yet).
        val initial = user.name.take(1).uppercase()
        compose.waitUntil(60_000) { compose.onAllNodesWithText(initial).fetchSemanticsNodes().isNotEmpty() }
        // The initial is the avatar's only text, so clicking it opens the profile.
        click(initial)
        waitForText(user.name)
        // A free user's level: the VIP card invites to become VIP.
        waitForText("Everything, ad free")
        assertTrue(shown("Payments") && shown("Log out"))
        // The Feedback row must lead to its own route, recognised by that page's text.
        click("Feedback")
        waitForText("About the app")
    }

    @Test
    fun logoutEndsTheSessionAndBringsBackTheLogin() {
        open("profile")
        waitForText("Log out")
        click("Log out")
        waitForText("Log out?")
        click("Yes")
        // The app first drops its current user, then shows the login flow, recognised by either of
        // two texts it displays.
        waitFor { UserRepository.instance.getCurrentUser() == null }
        waitFor { shown("English") || shown("Continue with Google") }
        // The server's session has ended.
        assertEquals(null, runBlocking { ApiResponse<User>().parse(SanatanApi.appService.getUser()) }.data)
    }

    @Test
    fun logoutTheServerRefusesKeepsTheUser() {
        open("profile")
        waitForText("Log out")
        // The session ends on the server meanwhile: the app's logout gets NOT_LOGGED_IN.
        runBlocking { SanatanApi.appService.logout(LogoutRequest()) }
        click("Log out")
        waitForText("Log out?")
        click("Yes")
        waitFor { !shown("Log out?") }
        // The failed logout leaves the same user signed in, and the profile still shows the name.
        assertEquals(user._id, UserRepository.instance.getCurrentUser()?._id)
        assertTrue(shown(user.name))
    }

    @Test
    fun editChangesTheNameButNotToABlankOne() {
        open("profile/edit")
        waitForText("Edit profile")
        // A blank name is not sent.
        field().performTextReplacement("  ")
        click("Save")
        compose.waitForIdle()
        // After the blank save, the stored name is still the original one.
        assertEquals(user.name, storedUser()["name"].asString)
        // The surrounding spaces are trimmed before saving, as the wait for exactly "Asha" shows.
        field().performTextReplacement(" Asha ")
        pressAgainLater()
        click("Save")
        waitFor { storedUser()["name"].asString == "Asha" }
        // Both the backend record and the app's current user must take the new name.
        waitFor { UserRepository.instance.getCurrentUser()?.name == "Asha" }
    }

    @Test
    fun galleryPictureBecomesTheProfilePicture() {
        val picture = File(app.cacheDir, "me.png").apply {
            // A 64 by 64 PNG in the cache directory is the file the gallery pick hands back.
            outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val scenario = open("profile/edit")
        waitForText("Edit profile")
        // The picture button has no text, so it is found as the first clickable sibling of the
        // Name label.
        compose.onNodeWithText("Name").onParent().onChildren().filter(hasClickAction()).onFirst().performClick()
        waitForText("Gallery")
        click("Gallery")
        compose.waitForIdle()
        scenario.onActivity {
            // Pops the gallery request the app started and answers it with the file's URI, as a
            // picker would.
            val request = shadowOf(it).nextStartedActivityForResult
            shadowOf(it).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        }
        // dfile_id may be missing or JSON null until the upload finishes; only a non-empty string
        // ends the wait.
        waitFor { storedUser()["dfile_id"]?.takeIf { !it.isJsonNull }?.asString?.isNotEmpty() == true }
        val dfile = storedUser()["dfile_id"].asString
        waitFor { UserRepository.instance.getCurrentUser()?.dfile_id == dfile }
        // The picture's post is in the app's Room database, which later test classes share: remove it.
        runBlocking(Dispatchers.IO) { PostRepo.postDao.run { deletePosts(*getPostsByIds(listOf(dfile)).toTypedArray()) } }
    }

    @Test
    fun basicInfoShowsTheUser() {
        open("profile/info")
        waitForText("Basic info")
        assertTrue(shown(user.name) && shown("Gender"))
    }

    @Test
    fun appIconApplyEnablesThePickedLauncherAliasOnly() {
        val ganesh = ComponentName(app, "com.dalriza.sanatan.GaneshIcon")
        val sanatan = ComponentName(app, "com.dalriza.sanatan.SanatanIcon")
        open("profile/appIcon")
        waitForText("Apply")
        // The icon in use is picked already: Apply does nothing.
        click("Apply")
        compose.waitForIdle()
        // 0 is PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, so applying the icon already in use
        // left this alias untouched.
        assertEquals(0, app.packageManager.getComponentEnabledSetting(ganesh))
        pressAgainLater()
        // The icon choices carry empty content descriptions; the last clickable one is picked as
        // the other icon.
        compose.onAllNodesWithContentDescription("").filter(hasClickAction()).onLast().performClick()
        click("Apply")
        waitFor { app.packageManager.getComponentEnabledSetting(ganesh) == 1 }
        // 1 and 2 are the ENABLED and DISABLED states: the picked alias is switched on and the
        // other one is explicitly switched off.
        assertEquals(2, app.packageManager.getComponentEnabledSetting(sanatan))
    }

    @Test
    fun notificationToggleStopsAndStartsTheGodService() {
        open("notification")
        waitForText("God of the day")
        val shadow = shadowOf(app)
        val toggle = { compose.onNodeWithText("God of the day").onParent().onChildren().filter(hasClickAction()).onFirst().performClick() }
        val name = GodNotificationForegroundService::class.java.name
        // Twice: from whatever an earlier test left, off then on (or on then off).
        repeat(2) {
            val before = GodNotificationForegroundService.Launcher.isEnabled()
            // nextStartedService and nextStoppedService each remove the record they return. This
            // loop drains everything recorded so far, so the checks below see only this toggle's
            // start or stop.
            while (shadow.nextStartedService != null || shadow.nextStoppedService != null) Unit
            toggle()
            waitFor { GodNotificationForegroundService.Launcher.isEnabled() != before }
            // Turning off must already have stopped the service. Turning on is awaited with peek,
            // which reads the start record without removing it.
            if (before) assertEquals(name, shadow.nextStoppedService?.component?.className)
            else waitFor { shadow.peekNextStartedService()?.component?.className == name }
        }
    }

    @Test
    fun feedbackTicketReachesTheStandInButNotABlankOne() {
        open("feedback")
        waitForText("About the app")
        // This first Send opens the form. The form's own Send is the last node with that text.
        click("Send")
        waitForText("Write to us")
        // A blank message is not sent.
        compose.onAllNodesWithText("Send").onLast().performClick()
        compose.waitForIdle()
        // The blank press created no ticket on the backend.
        assertTrue(state("tickets").isEmpty())
        field().performTextReplacement("The app is lovely")
        pressAgainLater()
        compose.onAllNodesWithText("Send").onLast().performClick()
        waitFor { state("tickets").any { it["message"].asString == "The app is lovely" } }
        // The sheet closes and the list shows the new ticket.
        waitFor { !shown("Write to us") && shown("The app is lovely") }
        val ticket = state("tickets").single()
        // The ticket's first message is the text that was sent.
        assertEquals("The app is lovely", ticket.getAsJsonArray("messages")[0].asJsonObject["message"].asString)
        // The form opens again with Send usable: a second ticket goes out and the list shows it too.
        click("Send")
        waitForText("Write to us")
        field().performTextReplacement("One more thing")
        pressAgainLater()
        compose.onAllNodesWithText("Send").onLast().performClick()
        waitFor { !shown("Write to us") && shown("One more thing") && shown("The app is lovely") }
        // The second send adds a new ticket rather than changing the first.
        assertEquals(2, state("tickets").size)
    }

    @Test
    fun chatMessageReachesTheStandInAndTheChatShowsItsReply() {
        val id = runBlocking {
            // The ticket is created through the API so the chat has an id to open.
            ApiResponse<String>().parse(SanatanApi.appService.createSupportTicket(SupportTicketRequest("", "First words", "", emptyList()))).data!!
        }
        open("support/chat/$id")
        waitForText("Message...")
        // Send with no text sends nothing.
        compose.onAllNodesWithContentDescription("ChatIcon").onLast().performClick()
        compose.waitForIdle()
        field().performTextReplacement("Where is my receipt?")
        compose.onAllNodesWithContentDescription("ChatIcon").onLast().performClick()
        waitFor { state("tickets").single()["messages"].asJsonArray.size() > 0 }
        val messages = state("tickets").single()["messages"].asJsonArray.map { it.asJsonObject["message"].asString }
        // The test waited only for some message to exist. Finding exactly this one also shows that
        // the empty tap sent nothing.
        assertEquals(listOf("Where is my receipt?"), messages)
        // After sending, the message shows in the chat and the input's placeholder text is back.
        waitFor { shown("Where is my receipt?") && shown("Message...") }
    }

    @Test
    fun callBackRequestIsStored() {
        open("call/request")
        waitForText("Request a call")
        // No call request exists before the button is pressed.
        assertTrue(state("calls").isEmpty())
        click("Request a call")
        waitForText("Request received")
        val call = state("calls").single()
        // The stored request belongs to the signed-in user and starts in the REQUESTED status.
        assertEquals(user._id, call["user_id"].asLong)
        assertEquals("REQUESTED", call["status"].asString)
    }

    @Test
    fun transactionsListThePaymentRequestsAndAPaidOneHasItsReceipt() {
        // Each call creates a payment request for "ew" through the API and returns its id.
        val order = { runBlocking { ApiResponse<PaymentResponse>().parse(SanatanApi.appService.purchasePremium(PremiumRequest("ew"))).data!!.id } }
        val paid = order()
        // Only the first request is paid; the second stays PENDING, so the list shows both
        // statuses.
        TestBackend.call("POST", "_test/pay", """{"id":"$paid","status":"SUCCESS"}""")
        order()
        open("transaction")
        waitForText("PENDING")
        assertTrue(shown("SUCCESS") && shown("VIP"))
        // Only the paid request has a receipt; it goes to the system's download manager.
        assertEquals(1, compose.onAllNodesWithText("Receipt").fetchSemanticsNodes().size)
        click("Receipt")
        waitForText("Downloaded")
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        // Every download request the DownloadManager shadow recorded is read back by index.
        // Exactly one must point at this payment's receipt PDF.
        val uris = (0 until downloads.requestCount).map { shadowOf(downloads.getRequest(it.toLong())).uri.toString() }
        assertEquals(1, uris.count { it.endsWith("/files/receipt_$paid.pdf") })
    }
}
