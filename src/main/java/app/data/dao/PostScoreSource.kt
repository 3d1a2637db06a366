/*
 * Declares every read and write of posts and their scores. LiveData reads re-run whenever their
 * tables change. Plain List reads and the insert, delete and update methods block the calling
 * thread, and the suspend ones need a coroutine. Single-post lookups give null when no row
 * matches.
 */
package app.data.dao

import androidx.lifecycle.LiveData
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostScore
import com.dalriza.sanatan.data.PostWithScore

/** Room DAO of the postV2 and postScore tables; PostQueryHelper is its generated implementation. */
interface PostScoreSource {
    fun getPostsWithScore(lang: String, mtype: Int, limit: Int): LiveData<List<PostWithScore>>
    fun getScoresByIds(lang: String, mtypes: List<Int>): List<PostWithScore>
    fun getPostsByCategories(lang: String, mtypes: List<Int>): LiveData<List<Post>>
    fun getPostsByCategory(mtype: Int, lang: String): List<Post>
    /**
     * Keeps posts of this type and language that hold any of the topics as a whole word; an empty
     * topics list matches nothing.
     */
    fun getFilteredPosts(mtype: Int, lang: String, topics: List<String>): LiveData<List<Post>>
    fun getPost(lang: String, contentType: String): LiveData<Post?>
    fun getLatestPosts(limit: Int, lang: String): LiveData<List<Post>>
    fun getPostById(postId: String): LiveData<Post?>
    suspend fun findPostById(postId: String): Post?
    fun getPostsByIds(ids: List<String>): List<Post>
    fun getPostsByCls(cls: String): List<Post>
    suspend fun getLastSyncedId(mtype: Int, topics: String?): Double
    fun getPostScore(id: String): LiveData<PostScore?>
    fun insertPosts(vararg posts: Post)
    fun insertPostScores(vararg scores: PostScore)
    fun deletePosts(vararg posts: Post)
    fun markStable(id: String)
}
