/*
 * Declares reads and writes of post events, keyed by user, post and event name, and of tag
 * interactions. LiveData methods re-emit when their table changes, suspend methods need a
 * coroutine, and the plain ones block the calling thread.
 */
package app.data.dao

import androidx.lifecycle.LiveData
import com.dalriza.sanatan.data.PostEvent
import com.dalriza.sanatan.data.TagInteraction

/** Room DAO of the postEvent and tagInteraction tables; PostEventDaoImpl is its generated implementation. */
interface PostEventDao {
    fun seenPostIds(): List<String>
    fun observeEvent(userId: Long, postId: String, ename: String): LiveData<PostEvent>
    /**
     * Takes postId before userId, the reverse order of observeEvent.
     */
    suspend fun findEvent(postId: String, userId: Long, ename: String): PostEvent?
    fun count(): Int
    suspend fun upsertAll(vararg events: PostEvent)
    fun observePostEvents(ename: String, userId: Long): LiveData<List<PostEvent>>
    fun allTagInteractions(): List<TagInteraction>
    fun deletePostEvents(vararg events: PostEvent)
    suspend fun insertTagInteractions(vararg interactions: TagInteraction)
}
