/*
 * Launches MainActivity under Robolectric against TestBackend, then checks what sync, login and
 * the offline path leave in Room, in shared preferences and in the backend's state. Every test
 * starts from a reset backend, a started TestApp and emptied tables, and TestApp.stop runs after
 * it. A sync counts as finished once PostRepo.logCount has grown by five from a value read before
 * the sync started. Its results are read back with raw SQL through rows, and through synced for
 * each list's stored snapshot URL. The migration test instead writes a version 2 database file by
 * hand and opens it through SanatanDatabase.instance.
 */
package app.repo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.core.sharedPreferences
import app.data.dao.PostQueryHelper
import kotlin.concurrent.thread
import com.dalriza.sanatan.MainActivity
import com.dalriza.sanatan.TestApp
import com.dalriza.sanatan.TestBackend
import com.dalriza.sanatan.core.SanatanDatabase
import com.dalriza.sanatan.data.User
import com.google.gson.Gson
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import network.service.ApiResponse
import network.service.SanatanApi
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.URL
import java.util.zip.GZIPInputStream

/** Content sync into Room, login with the session cookie, the offline path, the schema's migrations. */
@RunWith(RobolectricTestRunner::class)
class DataTest {
    /**
     * The rule owns no activity: each test launches MainActivity itself, and the rule's waits and
     * node queries act on whatever that launch composes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * These are the four lists whose snapshot files fill postV2, each row tagged in cls with its
     * list name plus ":snap_en". The score file is kept out because its rows go to postScore.
     */
    private val parts = listOf("core", "normal", "feed", "status")

    @Before
    fun start() {
        // The backend is reset before the app starts, so neither the login nor the user count
        // asserted later sees users or events from an earlier test.
        TestBackend.reset()
        TestApp.start()
        // A new install: PostRepo's database object outlives each test, with the rows other tests stored.
        thread { (PostRepo.postDao as PostQueryHelper).database.clearAllTables() }.join()
    }

    @After
    fun stopService() = TestApp.stop()

    /**
     * Waiting for idle after the launch lets the first frame compose before a test reads nodes or
     * counters.
     */
    private fun launch(): ActivityScenario<MainActivity> =
        ActivityScenario.launch<MainActivity>(Intent(context, MainActivity::class.java)).also { compose.waitForIdle() }

    /** Starts the app for a logged-in user; its first resume syncs content: waits until the core list and the four jobs ran. */
    private fun launchAndSync() {
        TestBackend.login()
        // The count is read before the launch, so the wait below counts only the runs of this
        // start and not ones finished earlier in the same process.
        val runs = PostRepo.logCount
        launch()
        // waitUntil throws after 60 seconds if the count has not risen by five, so the test fails
        // instead of checking a half-done sync.
        compose.waitUntil(60_000) { PostRepo.logCount >= runs + 5 }
    }

    /**
     * Returns the snapshot URL stored for one English list, or null if that list never synced; for
     * part "core" the key is SANATAN_SYNC:SNAPSHOT:core:snap_en.
     */
    private fun synced(part: String) = sharedPreferences.getString("SANATAN_SYNC:SNAPSHOT:$part:snap_en", null)

    /** Column 0 -> column 1 of a query on the database PostRepo writes. */
    private fun rows(sql: String): Map<String, String> =
        (PostRepo.postDao as PostQueryHelper).database.openHelper.readableDatabase.query(sql).use { c ->
            buildMap { while (c.moveToNext()) put(c.getString(0), c.getString(1)) }
        }

    @Test
    fun syncFillsRoomFromTheSnapshot() {
        // The like is recorded on the backend before the app starts, so the score file of the
        // snapshot the sync downloads already holds one like for god_shiv.
        TestBackend.call("POST", "post/event", """{"_id":"god_shiv","likes":1}""")
        launchAndSync()
        // This is the same snapshot the app fetched: its data object maps each list name, and
        // "score", to the URL of a gzip-compressed JSON array.
        val snapshot = TestBackend.call("GET", "post/snapshot?lang=en").getAsJsonObject("data")
        // For each part, this builds the set of _id values in the served file, downloaded and
        // decompressed here independently of the app.
        val served = (parts + "score").associateWith { part ->
            GZIPInputStream(URL(snapshot.get(part).asString).openStream()).reader().use { JsonParser.parseReader(it) }
                .asJsonArray.map { it.asJsonObject.get("_id").asString }.toSet()
        }
        val stored = rows("select _id, cls from postV2")
        for (part in parts) {
            // Set equality per list: a missing row, an extra row, or a row filed under another
            // list's cls all fail; the part name serves as the assertion message.
            assertEquals(part, served.getValue(part), stored.filterValues { it == "$part:snap_en" }.keys)
            assertEquals(snapshot.get(part).asString, synced(part))
        }
        // rows reads every column as text, so the like count compares as "1". Map equality also
        // means postScore holds exactly this one row.
        assertEquals(mapOf("god_shiv" to "1"), rows("select _id, likes from postScore"))
    }

    @Test
    fun secondSyncAppliesOnlyTheChangedList() {
        launchAndSync()
        // Rowids of the rows a sync filed under a list are taken before the second sync, to
        // compare with the ones after it.
        val before = rows("select _id, rowid from postV2 where cls is not null")
        val post = PostRepo.postDao.getPostsByIds(listOf("mantra_gayatri")).single()
        val data = JsonParser.parseString(post.data).asJsonObject.apply { addProperty("ename", "Gayatri (new)") }
        // The post is sent back with a new ename and updated_at one higher, so the backend serves
        // the changed post, which belongs to the normal list, under a new snapshot URL.
        TestBackend.call("POST", "_test/post", Gson().toJson(post.copy(data = data.toString(), updated_at = post.updated_at + 1)))
        val normal = synced("normal")
        val runs = PostRepo.logCount
        // The sync is started directly instead of through a new launch; the same five-run wait as
        // in launchAndSync follows.
        PostRepo.startSync("en")
        compose.waitUntil(60_000) { PostRepo.logCount >= runs + 5 }
        assertNotEquals(normal, synced("normal"))
        assertEquals("Gayatri (new)", PostRepo.postDao.getPostsByIds(listOf("mantra_gayatri")).single().ename())
        // The lists whose snapshot URL stayed the same are not downloaded again: their rows are the same rows.
        val after = rows("select _id, rowid from postV2 where cls is not null")
        // These are the ids filed under any list but normal; the next line keeps the comparison
        // from passing on an empty set.
        val unchanged = rows("select _id, cls from postV2").filterValues { !it.startsWith("normal:") }.keys
        assertTrue(unchanged.isNotEmpty())
        // Equal rowids for these ids are what the test takes as proof that their rows were kept as
        // they were.
        assertEquals(before.filterKeys { it in unchanged }, after.filterKeys { it in unchanged })
    }

    @Test
    fun loginCreatesTheUserAndLaterCallsCarryItsCookie() {
        // A new install: the server knows no session, so no user is stored.
        runBlocking { UserRepository.instance.refreshUser() }
        // This is the account the sign-in result resolves to; the created user's email is checked
        // against it below.
        sharedPreferences.edit().putString("signin.account", "login@example.com").commit()
        val scenario = launch()
        // The language choice comes first; tapping English is what the "en" lang asserted on the
        // created user follows from.
        compose.waitUntil(60_000) { compose.onAllNodesWithText("English").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("English")[0].performClick()
        compose.waitForIdle()
        scenario.onActivity {
            // This is the sign-in request the click started. It is answered with RESULT_OK and its
            // own intent as the result data, which Robolectric hands to the activity's result
            // callback.
            val request = shadowOf(it).nextStartedActivityForResult
            shadowOf(it).receiveResult(request.intent, Activity.RESULT_OK, request.intent)
        }
        // Login finishes asynchronously, so the test polls until the repository holds a current
        // user.
        compose.waitUntil(60_000) { UserRepository.instance.getCurrentUser() != null }
        val users = TestBackend.state().getAsJsonArray("users")
        assertEquals(1, users.size())
        val created = users[0].asJsonObject
        assertEquals("login@example.com", created.get("email").asString)
        assertEquals("en", created.get("lang").asString)
        // The session cookie is persisted in preferences as a string set under cookie:app, and at
        // least one entry must be the sid cookie.
        assertTrue(sharedPreferences.getStringSet("cookie:app", emptySet())!!.any { it.startsWith("sid=") })
        // A call made outside the UI through the same service returns the created user's id,
        // showing that the stored session goes with later calls.
        val user = runBlocking { ApiResponse<User>().parse(SanatanApi.appService.getUser()) }.data
        assertEquals(created.get("_id").asLong, user?._id)
    }

    @Test
    fun offlineCallsGetThe503PathAndKeepTheStoredUser() {
        val user = TestBackend.login()
        // Clearing the active network makes the device report no connection for the launch and for
        // every call after it.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        launch()
        // The start's sync asks for the snapshot twice, gets no data, and says so.
        compose.waitUntil(60_000) { ShadowToast.getTextOfLatestToast() == "Something is wrong. Please restart the app" }
        // Offline, the call still returns an ApiResponse rather than throwing, with success false,
        // code 503 and message OFFLINE.
        val response = runBlocking { ApiResponse<User>().parse(SanatanApi.appService.getUser()) }
        assertFalse(response.success)
        assertEquals(503, response.code)
        assertEquals("OFFLINE", response.message)
        // The start's user refresh failed too, so the stored user stays logged in.
        assertEquals(user._id, UserRepository.instance.getCurrentUser()?._id)
    }

    @Test
    fun aVersion2DatabaseMigratesToVersion4KeepingItsRows() {
        // The file name Room opens for this database; the databases directory is created first
        // because a fresh test app may not have it yet.
        val file = context.getDatabasePath("sanatan.db").also { it.parentFile!!.mkdirs() }
        // The tables are written by hand in their version 2 form. Setting the version last and
        // closing through use leaves a file that Room must migrate when it opens.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE `postV2` (`_id` TEXT NOT NULL, `content_type` TEXT NOT NULL, `data` TEXT NOT NULL, `downloadState` INTEGER NOT NULL, `mtype` INTEGER NOT NULL, `score` REAL NOT NULL, `extra` TEXT NOT NULL, `extra_en` TEXT, `lang` TEXT NOT NULL, `topics` TEXT, `premium_access` INTEGER NOT NULL, `elite_access` INTEGER NOT NULL, `price` INTEGER NOT NULL, `cls` TEXT, PRIMARY KEY(`_id`))")
            db.execSQL("CREATE TABLE `followers` (`user_id` INTEGER NOT NULL, `god_id` TEXT NOT NULL, `ftype` TEXT NOT NULL, `score` REAL NOT NULL, `updated_at` REAL NOT NULL, `created_at` REAL NOT NULL, PRIMARY KEY(`user_id`, `god_id`))")
            db.execSQL("CREATE TABLE `entity_usage` (`_id` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `type` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`_id`))")
            db.execSQL("CREATE TABLE `postEvent` (`user_id` INTEGER NOT NULL, `post_id` TEXT NOT NULL, `ename` TEXT NOT NULL, `deleted` INTEGER NOT NULL, `created_at` REAL NOT NULL, `seen_time` REAL NOT NULL, `total_time` REAL NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `post_id`, `ename`))")
            db.execSQL("CREATE TABLE `postScore` (`_id` TEXT NOT NULL, `lang` TEXT NOT NULL, `views` INTEGER NOT NULL, `seen` INTEGER NOT NULL, `likes` INTEGER NOT NULL, `shares` INTEGER NOT NULL, `extras` INTEGER NOT NULL, `score` REAL NOT NULL, PRIMARY KEY(`_id`))")
            // Only version 2 columns are filled: postV2 has no updated_at yet, so the migration
            // must add it with the zero checked below.
            db.execSQL("INSERT INTO postV2 (_id, content_type, data, downloadState, mtype, score, extra, lang, premium_access, elite_access, price) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                arrayOf("kept", "application/json", "{}", 0, 231, 1.0, "", "en", 0, 0, 0))
            db.version = 2
        }
        // This marker is written before the database is opened and checked again at the end.
        sharedPreferences.edit().putString("SANATAN_SYNC:SNAPSHOT:core:snap_en", "http://old").commit()
        val db = SanatanDatabase.instance
        // Opening through the shared instance runs the migrations, and the hand-written row must
        // come back by its id.
        val post = db.requestDao().getPostsByIds(listOf("kept")).single()
        assertEquals(0.0, post.updated_at, 0.0)
        // An event query on the migrated file returns an empty list rather than failing on a table
        // or column it lacks.
        assertEquals(emptyList<Any>(), db.eventDao().allTagInteractions())
        assertEquals(4, db.openHelper.readableDatabase.version)
        // Not rebuilt: the sync keys stay (a destructive rebuild drops them).
        assertEquals("http://old", synced("core"))
    }
}
