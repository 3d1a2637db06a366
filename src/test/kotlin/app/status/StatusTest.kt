/*
 * Drives the status screens of MainActivity under Robolectric, opening each at a route passed in
 * the "page" extra. It checks both the UI and TestBackend's stored users, user posts and AI
 * requests. Every test starts logged in with the first-visit flag already set, so the profile edit
 * does not open on its own unless a test removes the flag. Paid plans come from pay, which buys
 * through the real API, confirms the order on the backend and then refreshes the user. Images
 * reach the app through pickImage, which answers the picker request with a PNG file. Native
 * graphics mode gives real pixels to decode, and the fixed screen qualifiers give layout and
 * gestures a known size.
 */
package app.status

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.core.sharedPreferences
import app.repo.UserRepository
import com.dalriza.sanatan.MainActivity
import com.dalriza.sanatan.TestApp
import com.dalriza.sanatan.TestBackend
import com.dalriza.sanatan.data.PaymentResponse
import com.dalriza.sanatan.data.PremiumRequest
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import network.service.ApiResponse
import network.service.SanatanApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Status home and viewer, status profile edit, Ruby AI status, camera overlay. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StatusTest {
    /**
     * The rule owns no activity: open launches MainActivity, and the rule's waits and queries act
     * on its composition.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        TestBackend.reset()
        TestApp.start()
        // Every test runs as a user stored on the backend; user() reads the first one.
        TestBackend.login()
        // The status home opens the status profile edit on the first visit only.
        sharedPreferences.edit().putBoolean("SANATAN:STATUS_OPENED", true).commit()
    }

    @After
    fun tearDown() = TestApp.stop()

    /**
     * The page extra names the route MainActivity starts on, e.g. "status/all/status_shiv_1" for
     * one status in the viewer.
     */
    private fun open(page: String): ActivityScenario<MainActivity> = ActivityScenario.launch<MainActivity>(
        Intent(app, MainActivity::class.java).putExtra("page", page)
    ).also { compose.waitForIdle() }

    /**
     * This uses a substring match, so "50 points left" also matches a longer line that contains
     * it.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    private fun waitForText(text: String) = compose.waitUntil(60_000) { shown(text) }
    /**
     * Unlike shown, this matches the exact text and takes the first match.
     */
    private fun node(text: String) = compose.onAllNodesWithText(text).onFirst()
    /**
     * Waiting for idle after the tap lets the next check see the screen the tap led to.
     */
    private fun click(text: String) = node(text).performClick().also { compose.waitForIdle() }
    /**
     * Replaces the text of the index-th editable field in semantics tree order; index 0 is the
     * first field.
     */
    private fun type(index: Int, text: String) = compose.onAllNodes(hasSetTextAction())[index].performTextReplacement(text)
    /**
     * The user is read fresh from the backend on every call, so it reflects whatever the app saved
     * since the last read.
     */
    private fun user(): JsonObject = TestBackend.state().getAsJsonArray("users")[0].asJsonObject

    /** A real purchase call for [plan], then the stand-in's payment confirmation. */
    private fun pay(plan: String) = runBlocking {
        // The order id from purchasePremium is what the confirmation below refers to; !! fails the
        // test if the purchase returned no data.
        val order = ApiResponse<PaymentResponse>().parse(SanatanApi.appService.purchasePremium(PremiumRequest(plan))).data!!
        // Marks that order as paid on the backend.
        TestBackend.call("POST", "_test/pay", """{"id":"${order.id}","status":"SUCCESS"}""")
        // The refreshed user carries the plan just bought, which callers check with isPremium or
        // isRuby.
        UserRepository.instance.refreshUser()!!
    }

    /** A solid 300x400 PNG picked from the gallery: the system picker answers the app's request with it. */
    private fun pickImage(scenario: ActivityScenario<MainActivity>) {
        // The file is written to the app's cache dir, and the URI handed to the app points at it.
        val file = File(app.cacheDir, "picked.png")
        // The bitmap is one solid colour, so every pixel of the picked image is the same.
        val bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(20, 120, 200)) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        scenario.onActivity {
            // The last request started is the picker's (a permission request may come before it).
            val request = generateSequence { shadowOf(it).nextStartedActivityForResult }.last { r -> !r.intent.action!!.contains("PERMISSIONS") }
            shadowOf(it).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        // Waiting for idle lets the app process the result before the caller looks for the cropper
        // or the Done button.
        compose.waitForIdle()
    }

    @Test
    fun statusHomeListsTheStatusesAndFirstVisitOpensTheProfileEdit() {
        // The flag set in setUp is removed, so this open counts as the first visit.
        sharedPreferences.edit().remove("SANATAN:STATUS_OPENED").commit()
        val scenario = open("status")
        waitForText("Your status profile")
        // Back leaves the profile edit for the status home beneath it.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitUntil(60_000) {
            compose.onAllNodes(hasScrollToIndexAction()).fetchSemanticsNodes().isNotEmpty() && !shown("Your status profile")
        }
        val grid = compose.onAllNodes(hasScrollToIndexAction()).onFirst()
        // The grid must settle at exactly two items once its statuses have loaded.
        compose.waitUntil(60_000) { grid.onChildren().fetchSemanticsNodes().size == 2 }
        grid.onChildren().onFirst().performClick()
        waitForText("Edit Profile")
    }

    @Test
    fun freeUserMeetsThePremiumGateOnSharingAStatus() {
        // The user is free here, since setUp bought no plan.
        open("status/all/status_shiv_1")
        waitForText("Share")
        click("Share")
        waitForText("VIP")
        // The premium gate takes the place of the share options, so their "More" entry never
        // shows.
        assertFalse(shown("More"))
    }

    @Test
    fun premiumUserSharesTheStatusImageWithTheCardAndTheLink() {
        // pay returns the refreshed user, so isPremium checks the plan just bought.
        assertTrue(pay("w").isPremium())
        val scenario = open("status/all/status_shiv_1")
        waitForText("Share")
        click("Share")
        waitForText("More")
        click("More")
        lateinit var sent: Intent
        // The share intent is the next started activity. A chooser wraps the send intent in
        // EXTRA_INTENT, and the elvis fallback covers a plain send.
        scenario.onActivity { sent = shadowOf(it).nextStartedActivityForResult.intent }
        val send = sent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: sent
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://app.example/st2/status_shiv_1"))
        // The image travels as a stream URI, which the content resolver opens and decodes.
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        val image = app.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
        // The status is one solid colour; the user's card is drawn over its bottom.
        assertNotEquals(image.getPixel(image.width / 2, 2), image.getPixel(image.width / 2, image.height - 2))
    }

    @Test
    fun statusProfileEditStoresTheNameAndTheBusinessDetail() {
        open("status/profile/edit")
        waitForText("Your status profile")
        // Under three letters Continue does nothing.
        type(0, "ab")
        click("Continue")
        assertFalse(shown("Business profile"))
        type(0, "Asha Devi")
        // Taps on a button less than 300 ms apart count once.
        Thread.sleep(300)
        click("Continue")
        // The business step appears only after the name was accepted, so the backend already holds
        // it.
        waitForText("Business name")
        assertEquals("Asha Devi", user()["name"].asString)
        // The business fields start empty; each is filled in turn.
        listOf("Asha Flowers", "98765", "Garlands for every puja").forEach {
            // Each replacement fills the first empty field, after which the next empty field comes
            // first. Three passes therefore fill name, phone and description in order.
            compose.onAllNodes(hasSetTextAction() and hasText("")).onFirst().performTextReplacement(it)
        }
        click("Save")
        // bdetail appears on the backend only once Save has gone through, so the test polls for
        // it.
        compose.waitUntil(60_000) { user().has("bdetail") }
        val detail = user().getAsJsonObject("bdetail")
        assertEquals(listOf("Asha Flowers", "98765", "Garlands for every puja"), listOf("name", "phone", "desc").map { detail[it].asString })
    }

    /** A Ruby user's status page: Change photo, Gallery, and the picked photo in the cropper. */
    private fun openCropperAsRubyUser() {
        // Buying plan "sew" makes the user a Ruby user; the page then starts at 50 points.
        assertTrue(pay("sew").isRuby())
        val scenario = open("ruby/status")
        waitForText("50 points left")
        click("Change photo")
        waitForText("Gallery")
        click("Gallery")
        // The picked photo goes straight into the cropper.
        pickImage(scenario)
        waitForText("Crop")
    }

    private fun waitForUploadedPhoto() =
        compose.waitUntil(60_000) { user()["dfile_id"]?.takeIf { !it.isJsonNull }?.asString?.isNotEmpty() == true }

    @Test
    fun photoDraggedPastTheCropFrameStillCropsAndUploads() {
        openCropperAsRubyUser()
        // Dragged left twice, the photo leaves the frame past its right edge.
        compose.onAllNodes(isRoot()).onLast().performTouchInput { swipeLeft(); swipeLeft() }
        click("Crop")
        // Even with the photo pushed off the frame, the crop still ends in an uploaded file.
        waitForUploadedPhoto()
    }

    @Test
    fun rubyUserUploadsAPhotoAndGetsAnAiStatus() {
        openCropperAsRubyUser()
        click("Crop")
        waitForUploadedPhoto()
        val photo = user()["dfile_id"].asString
        // The uploaded photo's id must match a post stored among the user posts.
        assertTrue(TestBackend.state().getAsJsonArray("user_posts").any { it.asJsonObject["_id"].asString == photo })
        waitForText("Create with your photo")
        click("Create with your photo")
        // One creation costs ten points: 50 before, 40 after.
        waitForText("40 points left")
        val request = TestBackend.state().getAsJsonArray("ai_requests").single().asJsonObject
        // Exactly one AI request exists, and it is tied to the template post ruby_status_tpl_shiv.
        assertEquals("ruby_status_tpl_shiv", request["post_id"].asString)
        // Share appears once the generated status is ready.
        compose.waitUntil(60_000) { compose.onAllNodesWithText("Share").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun userWithoutRubyMeetsTheBuySheet() {
        // One UPI app is installed: the buy sheet lists it.
        val upi = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "in.org.npci.upiapp"; name = "Pay"; applicationInfo = app.applicationInfo } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent().setData(Uri.parse("upi://mandate")), upi)
        open("ruby/status")
        waitForText("Create with your photo")
        click("Create with your photo")
        waitForText("Pay with UPI")
        // No AI request was made, so no points were spent.
        assertEquals(0, TestBackend.state().getAsJsonArray("ai_requests").size())
    }

    @Test
    fun cameraOverlayPicksAnImageAndMakesItTheProfilePicture() {
        val scenario = open("status/profile/edit")
        waitForText("Your status profile")
        // The avatar shows the first letter of the user's name, and tapping it opens the photo
        // sheet.
        compose.onAllNodesWithText(user()["name"].asString.take(1)).onFirst().performClick()
        waitForText("Add photo")
        click("Camera")
        // The camera's own picker: the icon at the top of the controls.
        compose.waitUntil(60_000) { compose.onAllNodes(hasContentDescription("Close")).fetchSemanticsNodes().isNotEmpty() }
        // Among clickable nodes with an empty content description, the last one is taken as that
        // icon.
        compose.onAllNodes(hasContentDescription("") and hasClickAction()).onLast().performClick()
        pickImage(scenario)
        waitForText("Done")
        click("Done")
        waitForUploadedPhoto()
        waitForText("Your status profile")
        // After Done the overlay is gone and the profile edit is back.
        assertFalse(shown("Done"))
    }
}
