/*
 * Records a user's interactions with posts: each call updates a stored PostEvent through the event
 * DAO, then sends a PostUpdateEvent to the server through SanatanApi. Stored events are looked up
 * by post, user and event key, and counts or times are added to the row that is found. The object
 * also caches the seen post IDs and the last sync time, which UpdateSeenCoroutine replaces.
 */
package app.repo

import android.util.Log
import androidx.lifecycle.LiveData
import com.dalriza.sanatan.core.SanatanDatabase
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostEvent
import com.dalriza.sanatan.data.PostEventType
import com.dalriza.sanatan.data.PostUpdateEvent
import com.dalriza.sanatan.data.User
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.service.SanatanApi

object PostActionRepo {

    /**
     * The DAO is queried with event.key rather than the enum itself.
     */
    fun observeEvent(userId: Long, postId: String, event: PostEventType) : LiveData<PostEvent> {
        return dao.observeEvent(userId, postId, event.key)
    }

    fun sharePost(user: User, post: Post){
        // Runs on a new IO scope not tied to the caller, so sharePost returns at once.
        CoroutineScope(Dispatchers.IO).launch {
            updateNewAction(user._id, post._id, PostEventType.SHARE)
        }
    }

    suspend fun updateSeen(userID: Long, postID: String, seentimeUp : Double, totalTime : Double) {
        Log.w("POSTACTION", "SEEN $seentimeUp $totalTime")

        val event = dao.findEvent(postID, userID, PostEventType.SEEN.key)
        // Out-of-range durations are dropped before anything is written or sent: totalTime must
        // lie in 1..36000 and seentimeUp in 0.1..36000, so 0.05 seconds seen is ignored.
        if(!(totalTime in 1.0..36000.0)) return
        if(!(seentimeUp in 0.1..36000.0)) return

        // Times accumulate on the stored row: a row at seen_time 5.0 given seentimeUp 2.5 becomes
        // 7.5, while the server receives only the 2.5 increment.
        val postEvent = event?: PostEvent(userID,postID,PostEventType.SEEN.key,created_at = System.currentTimeMillis()/1000.0,seen_time = 0.0,total_time = 0.0)
        postEvent.seen_time +=seentimeUp
        postEvent.total_time += totalTime

        dao.upsertAll(postEvent)

        val raw = mapOf(
            "seen_time" to seentimeUp,
            "total_time" to totalTime,
            "_id" to postID,
        )

        // The map is turned into JSON and back so its keys become PostUpdateEvent fields; a null
        // result skips the network call, but the local row is already saved.
        val updateEvent = gson.fromJson(gson.toJsonTree(raw), PostUpdateEvent::class.java)
        if(updateEvent == null) return
        SanatanApi.appService.sendPostEvent(updateEvent)
    }

    suspend fun recordAction(userID: Long, postID: String, eventType: PostEventType){
        Log.w("POSTACTION", eventType.nkey.toString())
        // An event already stored is taken back (deleted); none is created here.
        val event = dao.findEvent(postID, userID, eventType.key)
        if(event != null){
            withContext(Dispatchers.IO) { dao.deletePostEvents(event) }
        }
        // eventType.nkey is sent with value 1 whether or not a stored event was deleted above.
        val raw = mapOf(
            eventType.nkey to 1L,
            "_id" to postID,
        )
        val updateEvent = gson.fromJson(gson.toJsonTree(raw), PostUpdateEvent::class.java) ?: return
        CoroutineScope(Dispatchers.IO).launch {
            SanatanApi.appService.sendPostEvent(updateEvent)
            // After the send, seenIds and lastSyncTime are refreshed with the current time.
            UpdateSeenCoroutine(PostActionRepo, System.currentTimeMillis())()
        }
    }
    suspend fun updateNewAction(userID: Long, postID: String, action: PostEventType) {
        Log.w("POSTACTION", "${action.key}")

        val event = dao.findEvent(postID, userID, action.key)

        // A first action starts at count 0 and becomes 1 before the upsert; each later call adds
        // one more.
        val postEvent = event?: PostEvent(userID,postID,action.key,created_at = System.currentTimeMillis()/1000.0,count = 0)
        postEvent.count +=1

        dao.upsertAll(postEvent)

        // Unlike the stored count, the server receives 1 for action.key, the increment of this
        // single call.
        val raw = mapOf(
            action.key to 1L,
            "_id" to postID,
        )

        val updateEvent = gson.fromJson(gson.toJsonTree(raw), PostUpdateEvent::class.java)
        if(updateEvent == null) return

        SanatanApi.appService.sendPostEvent(updateEvent)
    }

    /**
     * Replaced as a whole set by UpdateSeenCoroutine rather than changed in place.
     */
    var seenIds = setOf<String>()
    var lastSyncTime = 0L

    /** Refreshes seenIds from the stored events and records time as lastSyncTime (MainActivity, hourly). */
    suspend fun updateSeen(time: Long) = UpdateSeenCoroutine(this, time)()
    val gson = Gson()
    /**
     * PostContainer also uses this DAO directly for tag interactions.
     */
    val dao = SanatanDatabase.instance.eventDao()
}
