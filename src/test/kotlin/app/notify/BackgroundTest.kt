/*
 * Covers the app's background paths under Robolectric. These are FCM data messages fed straight
 * into the messaging service, the god foreground service and its restart receiver, and uploads and
 * downloads through UploadDownloadManager. They also include the update, review and
 * install-referrer checks, and the event log. Each test clears TestBackend, starts the app, grants
 * POST_NOTIFICATIONS and turns on PlayCore logging. Outcomes are read from the shadow
 * NotificationManager, the shadow application's started intents, Room through PostRepo, ShadowLog
 * and the JSON of TestBackend.state(). tearDown clears the static ReferralState and
 * RoomHelper.activeTicketId, which tests set and which outlive a test instance.
 */
package app.notify

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.audio.DfileView
import app.audio.ViewerContext
import app.audio.playback.ReferralState
import app.audio.playback.UploadDownloadManager
import app.core.sharedPreferences
import app.dfile.AbstractFileCreator
import app.dfile.AppUpdater
import app.dfile.UploadKind
import app.repo.PostActionRepo
import app.repo.PostRepo
import app.support.RoomHelper
import com.dalriza.sanatan.MainActivity
import com.dalriza.sanatan.R
import com.dalriza.sanatan.TestApp
import com.dalriza.sanatan.TestBackend
import com.dalriza.sanatan.data.DownloadState
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostEvent
import com.dalriza.sanatan.notification.SanatanNotification
import com.dalriza.sanatan.service.GodNotifRestartReceiver
import com.dalriza.sanatan.service.GodNotificationForegroundService
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.time.Duration

/** Push messages, god notification, notification taps, uploads/downloads, app update, review, referral, analytics, share sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class BackgroundTest {
    /**
     * The rule launches nothing; tests open MainActivity through ActivityScenario, and the rule
     * only queries and drives its Compose nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * These are getters, not stored values, so each use resolves against the application
     * Robolectric sets up for the running test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val manager get() = app.getSystemService(NotificationManager::class.java)!!
    private val notifications get() = shadowOf(manager)
    /**
     * lazy, so the service is built on the first push of a test; create() runs its onCreate before
     * any intent is handled.
     */
    private val messaging by lazy { Robolectric.buildService(SanatanNotification::class.java).create().get() }

    @Before
    fun setUp() {
        TestBackend.reset()
        TestApp.start()
        // Granted up front so that posting notifications does not hinge on the runtime permission
        // check.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The update library writes its "PlayCore" lines only at enabled levels. VERBOSE makes the
        // onError line that higherForceUpdateCodeAsksTheStoreForTheUpdate waits for visible.
        ShadowLog.setLoggable("PlayCore", Log.VERBOSE)
    }

    @After
    fun tearDown() {
        // Both are static, so values set by one test would otherwise be seen by the next.
        ReferralState.instance.state.value = null
        RoomHelper.activeTicketId = null
        TestApp.stop()
    }

    private fun main() = Intent(app, MainActivity::class.java)
    private fun open(intent: Intent): ActivityScenario<MainActivity> = ActivityScenario.launch<MainActivity>(intent).also { compose.waitForIdle() }
    /**
     * Moves the main looper's clock 20 ms per round; delayed main-thread work would never run
     * otherwise.
     */
    private fun waitFor(what: String, done: () -> Boolean) = compose.waitUntil(what, 60_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); done()
    }
    /**
     * With substring = true, a text inside a longer label also counts, for example a title within
     * a notice.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    private fun described(text: String) = compose.onAllNodes(hasContentDescription(text)).fetchSemanticsNodes().isNotEmpty()
    private fun click(text: String) = compose.onAllNodesWithText(text, substring = true)[0].performClick()
    /**
     * Returns one named array of TestBackend's state as JSON objects; a missing list makes
     * getAsJsonArray return null and the map call fails.
     */
    private fun state(list: String) = TestBackend.state().getAsJsonArray(list).map { it.asJsonObject }

    /** The params of the events named [name] the app has logged at the stand-in. */
    private fun logged(name: String): List<JsonObject> = state("logs").filter { it["name"].asString == name }
        .map { JsonParser.parseString(it["params"].asString).asJsonObject }

    /** Delivers an FCM data message to the messaging service as Google Play services does. */
    private fun push(vararg data: Pair<String, String>) =
        messaging.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(bundleOf(*data)))

    /**
     * nextStartedService pops one started service intent per call and returns null when none
     * remain. The sequence drains the queue up to the god service intent or to its end, and any
     * intents passed over are consumed.
     */
    private fun startedGodService(): Intent? = generateSequence { shadowOf(app).nextStartedService }
        .firstOrNull { it.component?.className == GodNotificationForegroundService::class.java.name }

    @Test
    fun pushOfEachTypePostsItsNotificationOrUpdatesTheOpenTicket() {
        val user = TestBackend.login()
        push("type" to "DATA", "title" to "Evening aarti", "text" to "Join now", "page" to "books", "custom" to """{"data":"{}"}""")
        val posted = notifications.allNotifications.single()
        assertEquals(NotifyChannel.GENERAL.id, posted.channelId)
        assertEquals("Evening aarti", posted.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Join now", posted.extras.getString(NotificationCompat.EXTRA_TEXT))
        // FLAG_AUTO_CANCEL removes the notification when it is tapped.
        assertTrue(posted.flags and Notification.FLAG_AUTO_CANCEL != 0)
        val channel = manager.getNotificationChannel(posted.channelId)
        // The channel's sound is the app's raw resource, addressed by an android.resource URI
        // built from the package and the resource id.
        assertEquals("android.resource://${app.packageName}/${R.raw.resonance}", channel.sound.toString())
        // A reply to the ticket whose chat is open refreshes that chat instead of notifying.
        RoomHelper.activeTicketId = "ticket_open"
        push("type" to "TICKET", "title" to "Support", "text" to "New reply", "custom" to """{"ticket_id":"ticket_open"}""")
        // ticketState carries the open ticket's id for its chat to reload, and the count stays at
        // 1 because nothing was posted.
        assertEquals("ticket_open", TicketNotifier.ticketState.value)
        assertEquals(1, notifications.size())
        push("type" to "TICKET", "title" to "Support", "text" to "Other reply", "custom" to """{"ticket_id":"ticket_other"}""")
        // ticket_other is not the open ticket, so its reply is posted on the support channel.
        assertTrue(notifications.allNotifications.any { it.channelId == NotifyChannel.SUPPORT.id })
        // Silent and unknown types show nothing.
        push("type" to "SILENT", "title" to "x", "text" to "y")
        push("type" to "NO_SUCH_TYPE", "title" to "x", "text" to "y")
        // The count is 2: the DATA push and the reply to ticket_other.
        assertEquals(2, notifications.size())
        // A new token is registered for the logged-in user.
        messaging.handleIntent(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-1"))
        // Token registration is asynchronous, so the wait polls the fcm list for this token tied
        // to this user's id.
        waitFor("token registered") { state("fcm").any { it["fcm"].asString == "fcm-token-1" && it["user_id"]?.asLong == user._id } }
    }

    @Test
    fun tapOnAPushOpensItsPage() {
        TestBackend.login()
        push("type" to "DATA", "title" to "New books", "text" to "", "page" to "books")
        // savedIntent exposes the intent inside the PendingIntent without sending it.
        val tap = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        assertEquals("books", tap.getStringExtra("page"))
        // Launching that intent directly starts what a tap would start.
        open(tap)
        waitFor("books page") { shown("Pocket books") }
    }

    @Test
    fun godNotificationPostsItsShortcutsAndComesBackAfterDismissal() {
        TestBackend.login()
        open(main())
        var start: Intent? = null
        // The activity starts the god service. The wait drains started services until its intent
        // shows up.
        waitFor("god service started") { start = startedGodService(); start != null }
        // Robolectric does not run started services, so the service is built with the captured
        // intent and onStartCommand is called by hand.
        val service = Robolectric.buildService(GodNotificationForegroundService::class.java, start).create().get()
        // START_STICKY tells the system to restart the service after it is killed.
        assertEquals(Service.START_STICKY, service.onStartCommand(start, 0, 1))
        // getNotification looks up by notification id, and 193 is the id this service posts under.
        val posted = notifications.getNotification(193)
        assertEquals("dalriza_song", posted.channelId)
        // contentView is a RemoteViews. apply inflates it into real views so the click intents on
        // its buttons can fire.
        val view = posted.contentView.apply(app, FrameLayout(app))
        for ((button, page) in listOf(R.id.procier to "wallpaper", R.id.bapusen_greg to "mantra", R.id.status to "status")) {
            view.findViewById<View>(button)!!.performClick()
            // nextStartedActivity pops the activity each click started; its "page" extra names the
            // shortcut's screen.
            assertEquals(page, shadowOf(app).nextStartedActivity.getStringExtra("page"))
        }
        // Dismissing it sends the delete intent to the restart receiver, which starts the service again.
        val dismissed = shadowOf(posted.deleteIntent).savedIntent
        assertEquals(GodNotifRestartReceiver::class.java.name, dismissed.component!!.className)
        // The receiver is called directly with the delete intent, as the system would deliver it.
        GodNotifRestartReceiver().onReceive(app, dismissed)
        assertNotNull(startedGodService())
    }

    @Test
    fun lottiePostsTakenUpLeaveDownloadsWorking() {
        TestBackend.login()
        // The folder is created first so the download below can write into it.
        val storage = UploadDownloadManager.instance.storageDir.apply { mkdirs() }
        // As many Lottie posts as the manager has workers: the animation (gzip, Base64) in the file's thumbnail, no url.
        val lotties = (1..4).map { i ->
            TestBackend.call("POST", "_test/post", """{"_id":"bg_lottie_$i","content_type":"zip+","data":{"name":"lottie","thumbnail":"H4sIAAAAAAACA6tWKlOyUjLVM9czUdJRSitSsjI20FHKLFCyAlL5BRBuuZKVmYmOUgaEykmsTC0qVrKKjq0FAAeRyio+AAAA"}}""")
            // loadUserPost fetches into Room asynchronously, so the post is polled for until it is
            // stored.
            PostRepo.loadUserPost("bg_lottie_$i")
            var post: Post? = null
            waitFor("lottie stored") { post = runBlocking { PostRepo.postDao.findPostById("bg_lottie_$i") }; post != null }
            // getAttachment hands the post to the manager, one post for each of its workers.
            UploadDownloadManager.instance.getAttachment(post!!)
            post!!
        }
        TestBackend.call("POST", "_test/post", """{"_id":"bg_wallpaper","media":"image","w":36,"h":64,"color":"e65100"}""")
        PostRepo.loadUserPost("bg_wallpaper")
        var wallpaper: Post? = null
        waitFor("wallpaper stored") { wallpaper = runBlocking { PostRepo.postDao.findPostById("bg_wallpaper") }; wallpaper != null }
        UploadDownloadManager.instance.getAttachment(wallpaper!!)
        // This download completes only if a worker is still free after the four Lottie posts were
        // handed over.
        waitFor("wallpaper downloaded") { File(storage, "bg_wallpaper.png").length() > 0 }
        // Other classes read every row of the shared database as a synced one: these were never synced.
        runBlocking(Dispatchers.IO) { PostRepo.postDao.deletePosts(*(lotties + wallpaper!!).toTypedArray()) }
    }

    @Test
    fun pickedPhotoIsUploadedAndAPostFileDownloadsWithProgress() {
        val user = TestBackend.login()
        // The manager is the app's one instance: its folder is the files folder of the app that made it.
        val storage = UploadDownloadManager.instance.storageDir.apply { mkdirs() }
        // Redirecting filesDir makes createPosts write where the manager reads.
        val context = object : ContextWrapper(app) { override fun getFilesDir() = storage }
        val picked = File(app.cacheDir, "picked.png")
        // A 40 by 30 red PNG serves as the picked image.
        picked.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val photo = runBlocking {
            // createPosts returns one post per uri, so single() also checks that exactly one was
            // made.
            AbstractFileCreator.createPosts(user._id, "en", context, listOf(Uri.fromFile(picked)), UploadKind.PROFILE_PIC, System.currentTimeMillis())
        }.single()
        // A new post starts as TO_UPLOAD, so getAttachment uploads it instead of downloading.
        assertEquals(DownloadState.TO_UPLOAD.value, photo.downloadState)
        UploadDownloadManager.instance.getAttachment(photo)
        // TestBackend records uploads by file name; the photo is stored as webp under its post id.
        waitFor("upload stored") { TestBackend.state().getAsJsonArray("uploads").any { it.asString == "${photo._id}.webp" } }
        // After the upload, the stored post's dfile.url must point at the public files path of
        // that webp.
        waitFor("public url saved") { runBlocking { PostRepo.postDao.findPostById(photo._id) }?.dfile?.url?.contains("/files/${photo._id}.webp") == true }

        TestBackend.call("POST", "_test/post", """{"_id":"bg_download","media":"image","w":40,"h":30,"color":"3366cc"}""")
        PostRepo.loadUserPost("bg_download")
        var image: Post? = null
        waitFor("post fetched") { image = runBlocking { PostRepo.postDao.findPostById("bg_download") }; image != null }
        // A fetched post starts as TO_DOWNLOAD, so the same getAttachment call downloads this
        // time.
        assertEquals(DownloadState.TO_DOWNLOAD.value, image!!.downloadState)
        val attachment = UploadDownloadManager.instance.getAttachment(image!!)
        // STABLE in Room marks the download as done, after which its progress must read exactly 1.
        waitFor("download written") { runBlocking { PostRepo.postDao.findPostById("bg_download") }?.downloadState == DownloadState.STABLE.value }
        assertEquals(1f, attachment.download_progress.value)
        assertTrue(File(storage, "bg_download.png").length() > 0)
        // Other classes read every row of the shared database as a synced one: these two were never synced.
        runBlocking(Dispatchers.IO) { PostRepo.postDao.deletePosts(photo, image!!) }
    }

    @Test
    fun viewersShowEachFileType() {
        TestBackend.login()
        val scenario = open(main())
        // The start sync stores the seeded posts.
        val (photo, video) = listOf("wallpaper_ram_1", "videosong_shiv").map { id ->
            var post: Post? = null
            waitFor(id) { post = runBlocking { PostRepo.postDao.findPostById(id) }; post != null }
            post!!
        }
        // The pdf case copies the photo post with only its id and content type changed, so the
        // viewer is chosen by content_type.
        val pdf = photo.copy(_id = "bg_pdf", content_type = "application/pdf")
        scenario.onActivity {
            // setContent replaces the activity's UI with the three viewers stacked in equal shares
            // of the height.
            it.setContent { Column { for (post in listOf(photo, video, pdf)) Box(Modifier.weight(1f)) { DfileView(ViewerContext(post)) } } }
        }
        // The photo and video viewers are found by content description, and the pdf viewer by its
        // "Document" text.
        waitFor("viewers") { described("ram wallpaper 1") && described("shiv video song") && shown("Document") }
    }

    @Test
    fun higherForceUpdateCodeAsksTheStoreForTheUpdate() {
        // The config asks for a higher code than the app's, which makes the app send an update
        // request on start.
        TestBackend.call("POST", "_test/config", """{"force_update_code":900}""")
        TestBackend.login()
        open(main())
        // No store is installed here: the update library answers API_NOT_AVAILABLE (-9) to the app's request.
        waitFor("update asked") { ShadowLog.getLogsForTag("PlayCore").any { it.msg.contains("onError(-9)") } }
        // The config that triggered the request is also kept in the app's cache.
        assertEquals(900, AppUpdater.ConfigCache.loadCachedConfig().force_update_code)
    }

    @Test
    fun manyActionsAskTheStoreForAReview() {
        val user = TestBackend.login()
        // Removing LAST_REVIEW_CHECK makes the review check due on this start.
        sharedPreferences.edit().remove("LAST_REVIEW_CHECK").commit()
        // Twenty-one stored events for the user count as many actions.
        runBlocking { PostActionRepo.dao.upsertAll(*Array(21) { PostEvent(user._id, "review_$it", "views") }) }
        open(main())
        // The timestamp shows the check ran. The "REVIEW ERROR" log shows the review request was
        // made and failed with no store present.
        waitFor("review asked") { sharedPreferences.getLong("LAST_REVIEW_CHECK", 0) > 0 && ShadowLog.getLogsForTag("REVIEW ERROR").isNotEmpty() }
    }

    @Test
    fun installReferrerInviteReachesTheStandIn() {
        // The inviter's user_name is the value the referrer string carries in its i parameter.
        val inviter = TestBackend.login("inviter@example.com").user_name
        // Removing referralCheck makes the app read the referrer again on start.
        sharedPreferences.edit().remove("referralCheck").commit()
        // The store's referrer service, as Play Store answers it.
        val store = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        val packages = shadowOf(app.packageManager)
        @Suppress("DEPRECATION")
        packages.installPackage(PackageInfo().apply {
            packageName = store.packageName; versionCode = 80837300; applicationInfo = ApplicationInfo().apply { packageName = store.packageName }
        })
        packages.addServiceIfNotPresent(store)
        packages.addIntentFilterForService(store, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        val bind = Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(store)
        // c is the service's method that answers the client with a bundle. Its install_referrer
        // entry is a query string that includes i=<inviter>.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, store, object : IGetInstallReferrerService.Stub() {
            override fun c(request: Bundle) = bundleOf("install_referrer" to "utm_source=share&i=$inviter")
        })
        open(main())
        // The app reads the i value into ReferralState.
        waitFor("invite read") { ReferralState.instance.state.value == inviter }
        // referralCheck is set to true, so the check is not repeated.
        assertTrue(sharedPreferences.getBoolean("referralCheck", false))
        // The invited user's sign-up carries the invite.
        val invited = TestBackend.login("invited@example.com")._id
        // A second user's sign-up sends the stored inviter as its referral field.
        assertEquals(inviter, state("users").single { it["_id"].asLong == invited }["referral"].asString)
    }

    @Test
    fun screenViewsReachTheEventLog() {
        val user = TestBackend.login()
        open(main().putExtra("page", "books"))
        // Params hold user_id as a string, so the id is compared as text.
        waitFor("view logged") { logged("VIEW_SCREEN").any { it["user_id"]?.asString == user._id.toString() } }
    }

    @Test
    fun shareSheetSendsToTheChosenAppAndLogsIt() {
        TestBackend.login()
        val scenario = open(main().putExtra("page", "pbook/pbook_hanuman_chalisa"))
        // The share icon is the rightmost icon of the top bar.
        val icons = compose.onAllNodes(hasClickAction() and hasContentDescription("icon"))
        waitFor("top bar") { icons.fetchSemanticsNodes().isNotEmpty() }
        // Only icons whose top lies in the upper half of the screen count as top bar icons.
        val half = compose.onRoot().fetchSemanticsNode().size.height / 2f
        val nodes = icons.fetchSemanticsNodes()
        // Among the top bar icons, the share icon is the one with the largest left edge.
        icons[nodes.indices.filter { nodes[it].boundsInRoot.top < half }.maxBy { nodes[it].boundsInRoot.left }].performClick()
        waitFor("share sheet") { shown("WhatsApp") && shown("More") }
        click("WhatsApp")
        lateinit var activity: MainActivity
        scenario.onActivity { activity = it }
        // The send intent is started for a result, so it is read with
        // nextStartedActivityForResult.
        val sent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("com.whatsapp", sent.`package`)
        // Only the ending is checked, since the rest of the text depends on the book page.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("#SanatanApp"))
        // The chosen app is logged in lowercase under "app".
        waitFor("share logged") { logged("CUSTOM_SHARE").any { it["app"].asString == "whatsapp" } }
        // Coming back from the app closes the sheet.
        shadowOf(activity).receiveResult(sent, Activity.RESULT_OK, null)
        waitFor("sheet closed") { !shown("WhatsApp") }
    }
}
