/*
 * Keeps a local post database in step with the server and exposes it to the UI. Reads go straight
 * to the DAO taken once at init. Writes go through savePosts or syncByKeyAndUrl, which both
 * recompute each post's downloadState from its content type but keep STABLE for posts already
 * stored as stable. startSync fetches a PostSnapshot, and syncSnapshot applies its core list
 * before launching four sync jobs on IO. Snapshot lists are gzip-compressed JSON fetched by URL,
 * and the URL last applied for each key is kept in shared preferences so that an unchanged URL is
 * skipped.
 */
package app.repo

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import app.data.dao.PostScoreSource
import app.screen.CoreScreen
import com.dalriza.sanatan.core.SanatanDatabase
import com.dalriza.sanatan.data.DownloadState
import com.dalriza.sanatan.data.FileType
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostScore
import com.dalriza.sanatan.data.PostSnapshot
import com.dalriza.sanatan.data.User
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.service.ApiResponse
import network.service.DownloadApi
import network.service.SanatanApi
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.InputStreamReader
import java.util.zip.GZIPInputStream

object PostRepo {

    /**
     * DAO taken from the singleton database when the object is first accessed; every query and
     * write below goes through it.
     */
    val postDao: PostScoreSource
    init {
        val db = SanatanDatabase.instance
        postDao = db.requestDao()
    }
    /**
     * Passes year where getPostsWithScoreLiveData passes a fixed code, with Int.MAX_VALUE as the
     * limit so no rows are cut off.
     */
    fun getPostsByLang(
        lang: String,
        year:Int
    ) = postDao.getPostsWithScore(lang, year,
        Int.MAX_VALUE
    )


    /**
     * Returns null on any failure: no service for the URL, a network exception, a non-success or
     * empty body, a bad gzip header or a JSON parse error. Callers treat null as a cue to retry.
     * Gson reads straight from the decompressed stream.
     */
    suspend fun readGzipPostList(url: String): List<Post> ?{
        val downloadService : DownloadApi
        val response: Response<ResponseBody>
        try{
            // The elvis return exits the whole function with null when the factory gives no
            // service.
            downloadService = DownloadApi.Factory.create(url)?:return null
            response = downloadService.downloadAttachment(url, "")
        }
        catch(e: Exception){
            return null
        }
        val body = response.body()
        if (!response.isSuccessful || body == null) return null
        val gzipStream : GZIPInputStream
        try{
            // GZIPInputStream reads the gzip header in its constructor, so a body that is not gzip
            // fails here rather than during parsing.
            gzipStream = GZIPInputStream(body.source().inputStream())
        }catch(e: Exception){
            return null
        }
        return try{
            // use closes the gzip stream, and the body stream under it, on both success and error.
            gzipStream.use {
                Gson().fromJson<List<Post>>(InputStreamReader(it), object : TypeToken<List<Post>>() {}.type)
            }
        }catch (e: Exception){
            return null
        }
    }

    /**
     * Follows the same download and failure rules as readGzipPostList, but decodes PostScore
     * entries and reads the whole decompressed text into memory before parsing.
     */
    suspend fun readGzipPostListText(url: String): List<PostScore> ?{
        val downloadService : DownloadApi
        val response: Response<ResponseBody>
        try{
            downloadService = DownloadApi.Factory.create(url)?:return null
            response = downloadService.downloadAttachment(url, "")
        }
        catch(e: Exception){
            return null
        }
        val body = response.body()
        if (!response.isSuccessful || body == null) return null
        val gzipStream : GZIPInputStream
        try{
            gzipStream = GZIPInputStream(body.source().inputStream())
        }catch(e: Exception){
            return null
        }
        return try{
            gzipStream.use {
                val text = it.bufferedReader().use { reader -> reader.readText() }
                Gson().fromJson<List<PostScore>>(text, object : TypeToken<List<PostScore>>() {}.type)
            }
        }catch (e: Exception){
            return null
        }
    }

    /**
     * Stores the fetched post through savePosts, so its download state is computed like that of
     * any synced post; nothing is stored when the response has no data.
     */
    suspend fun fetchUserPost(postId: String){
        val appService = SanatanApi.appService
        val callObj =  appService.getOnlinePost(postId)
        val response = ApiResponse<Post>().parse(callObj)
        if (response.data != null) {
            val post = response.data ?: return
            savePosts(listOf(post))
        }
    }

    fun getPostLiveData(lang: String, postId: String) = postDao.getPost(lang, postId)
    fun getLatestPostsLiveData(limit: Int, lang:String) = postDao.getLatestPosts(limit, lang)
    fun getFilteredPostsLiveData(limit: Int, lang:String, filterIds: List<String>) = postDao.getFilteredPosts(limit, lang, filterIds)
    fun getPostById(postId: String) = postDao.getPostById(postId)

    fun getPostScoreLiveData(id: String) = postDao.getPostScore(id)

    /**
     * Queries posts by id in batches of 100.
     */
    fun queryPostsInBatches(ids: ArrayList<String>): ArrayList<Post> {
        val postList = ArrayList<Post>()
        // For example, 250 ids become queries of 100, 100 and 50, appended in order; ids with no
        // row add nothing, so the result can be shorter than ids.
        ids.chunked(100).forEach { batch ->
            postList.addAll(postDao.getPostsByIds(batch))
        }
        return postList
    }

    /**
     * Local-first lookup. A stored post is returned without a network call; otherwise the post is
     * fetched and inserted directly, without savePosts, so its downloadState is not recomputed.
     */
    suspend fun getPostOrFetch(postId: String): Post ? {
        postDao.findPostById(postId)?.let { return it }
        val appService = SanatanApi.appService
        val callObj =  appService.getUserPost(postId)
        val response = ApiResponse<Post>().parse(callObj)
        val result = response.data
        if (result != null) postDao.insertPosts(result)

        return result
    }

    /**
     * Launches on a new IO scope and returns at once, so the caller gets no result or error; a
     * fetched post reaches the database through savePosts.
     */
    fun loadUserPost(postId: String) {
        val setContext = Dispatchers.IO
        CoroutineScope(setContext).launch {
            val appService = SanatanApi.appService
            val callObj =  appService.getUserPost(postId)
            val response = ApiResponse<Post>().parse(callObj)
            val result = response.data
            if (result != null) {
                val prepared = listOf(result)
                savePosts(prepared)
            }
        }
    }

    // Wallpapers (mtype 4101) of the language with their scores
    fun getPostsWithScoreLiveData(lang: String) = postDao.getPostsWithScore(lang, 4101, Int.MAX_VALUE)


    var logCount = 0
    @Synchronized
    fun incrementLogCount() {
        Log.e("DEVELOPER", "LOG ${++logCount}")
    }


    /**
     * For posts whose content type maps to TO_DOWNLOAD, an existing STABLE row wins; every other
     * post takes its type's state. Example: a post stored as STABLE whose new copy maps to
     * TO_DOWNLOAD stays STABLE, while a new post gets TO_DOWNLOAD.
     */
    fun savePosts(insertedPosts: List<Post>) {
        val postIdList = ArrayList<String>(insertedPosts.map { it._id }) // Convert to ArrayList
        // Existing rows are read before any insert, so the old states are still in the database
        // when they are compared.
        val existingPosts = queryPostsInBatches(postIdList)
        val oldPostsMap = existingPosts.associateBy { it._id }

        val batches = insertedPosts.chunked(100) // 100 per batch

        batches.forEach { batch ->
            batch.forEach { post ->
                post.downloadState = FileType.getType(post.content_type).state.value
                if (post.downloadState == DownloadState.TO_DOWNLOAD.value) {
                    // Preserve stable state if the post was already stable
                    if (oldPostsMap[post._id]?.downloadState == DownloadState.STABLE.value) {
                        post.downloadState = DownloadState.STABLE.value
                    }
                }
            }
            // Each batch of at most 100 is written with one spread call; conflict handling is
            // whatever the DAO's insert defines.
            postDao.insertPosts(*batch.toTypedArray()) // Insert batch
        }
    }
    /**
     * A null lang falls back to "hi". The snapshot request is tried at most twice, and if both
     * attempts return no data a message goes to the screen query writer instead of a sync.
     */
    fun startSync(lang: String?){
        val threadLang = lang?:"hi"
        val setContext = Dispatchers.IO
        CoroutineScope(setContext).launch {
            val appService = SanatanApi.appService
            var callObj =  appService.getPostSnapshot(threadLang)
            var response = ApiResponse<PostSnapshot>().parse(callObj)
            var result = response.data
            if(result == null) {
                callObj = appService.getPostSnapshot(threadLang)
                response = ApiResponse<PostSnapshot>().parse(callObj)
                result = response.data
            }
            when(result){
                null -> CoreScreen.ScreenQueryWriter.setQuery("Something is wrong. Please restart the app")
                else -> syncSnapshot(result)
            }

        }
    }
    /**
     * Incremental sync: the DAO gives the last synced id for this type code and user, that id is
     * sent with the request, and any returned posts are saved.
     */
    suspend fun syncUserScores(userId: String?) {
        val typeCode = 15001
        val lastSyncedId = postDao.getLastSyncedId(typeCode, userId)

        val appService = SanatanApi.appService

        val response = ApiResponse<List<Post>>().parse(appService.getAiStatusPosts(lastSyncedId))
        val newPosts = response.data

        if (!newPosts.isNullOrEmpty()) {
            savePosts(newPosts)
        }
    }
    /**
     * The core list is synced and awaited first. Each of the four jobs then runs in its own IO
     * scope, so this returns without waiting for them and they run in no set order.
     */
    suspend fun syncSnapshot(snapshot: PostSnapshot) {
        syncByKeyAndUrl("core:"+snapshot._id, snapshot.core)
        incrementLogCount()
        val setContext = Dispatchers.IO
        CoroutineScope(setContext).launch { SyncNormalSnapshotJob(this@PostRepo, snapshot).run() }
        CoroutineScope(setContext).launch { SyncStatusSnapshotJob(this@PostRepo, snapshot).run() }
        CoroutineScope(setContext).launch { SyncFeedSnapshotJob(this@PostRepo, snapshot).run() }
        CoroutineScope(setContext).launch { SyncScoreSnapshotJob(this@PostRepo, snapshot).run() }
    }

    /**
     * Follows the same pattern as syncUserScores, with a different type code and the getUserPosts
     * endpoint.
     */
    suspend fun syncProfilePics(userId: String?) {
        val typeCode = 100006
        val lastSyncedId = postDao.getLastSyncedId(typeCode, userId)

        val callObj =  SanatanApi.appService.getUserPosts(lastSyncedId)
        val response = ApiResponse<List<Post>>().parse(callObj)
        val newPosts = response.data

        if (!newPosts.isNullOrEmpty()) {
            savePosts(newPosts)
        }
    }

    /**
     * Makes the stored posts whose cls equals key mirror the list at url. Posts are tagged with
     * key and inserted in batches with the STABLE-keeping rule of savePosts. Stored posts with
     * this key that are missing from the new list are then deleted. Example: stored {a,b,c} and
     * downloaded {b,c,d} insert b, c and d and delete a.
     */
    suspend fun syncByKeyAndUrl(key:String, url:String){
        Log.w("SYNCING", key+" with url "+ url)
        val sharedPreferences = app.core.sharedPreferences
        val oldUrl = sharedPreferences?.getString("SANATAN_SYNC:SNAPSHOT:"+key,"")?:""
        // With no stored value oldUrl is "", so any non-empty url goes ahead.
        if(url == oldUrl) return

        // The download is tried up to three times.
        var postList: List<Post> ?= readGzipPostList(url)
        if(postList == null) postList = readGzipPostList(url)
        if(postList == null) postList = readGzipPostList(url)

        postList.let{
            // This return leaves the whole function, so a failed or empty download neither deletes
            // posts nor records the URL, and the next sync tries again.
            if(it == null || it.isEmpty()) return;
            Log.w("SYNCING DOWNLOAD", key+" "+ it.size)
            // getPostsByCls matches on cls, so the tag must be set before the insert for the next
            // sync to find these rows.
            for(post in it){ post.cls = key }

            val incomingIds = it.map { p -> p._id }.toSet()
            // Read before inserting, so the delete list and the kept states reflect the previous
            // snapshot.
            val oldPosts = postDao.getPostsByCls(key)
            val oldPostsMap = oldPosts.associateBy { post -> post._id }

            val postsToDelete = ArrayList<Post>()
            for (oldPost in oldPosts) {
                if (!incomingIds.contains(oldPost._id)) {
                    postsToDelete.add(oldPost)
                }
            }

            val batches = it.chunked(100) // 100 per batch

            batches.forEach { batch ->
                batch.forEach { post ->
                    post.downloadState = FileType.getType(post.content_type).state.value
                    if (post.downloadState == DownloadState.TO_DOWNLOAD.value) {
                        // Preserve stable state if the post was already stable
                        if (oldPostsMap[post._id]?.downloadState == DownloadState.STABLE.value) {
                            post.downloadState = DownloadState.STABLE.value
                        }
                    }
                }
                postDao.insertPosts(*batch.toTypedArray()) // Insert batch
            }

            // Deletes run only after all inserts, also in chunks of 100.
            for (batch in postsToDelete.chunked(100)) {
                postDao.deletePosts(*batch.toTypedArray())
            }
        }
        // The URL is saved only after the inserts and deletes have finished, so a sync cut short
        // is redone next time.
        sharedPreferences?.edit()?.putString("SANATAN_SYNC:SNAPSHOT:"+key, url)?.apply()
    }


    /**
     * Score variant: it only inserts PostScore batches of 100, with no tagging or deletion. An
     * empty url is skipped as well as an unchanged one, and the download is tried twice.
     */
    suspend fun syncScoresByKeyAndUrl(key:String, url:String){
        Log.w("SYNCING", key+" with url "+url)
        val sharedPreferences = app.core.sharedPreferences
        val oldUrl = sharedPreferences.getString("SANATAN_SYNC:SNAPSHOT:"+key,"")?:""
        if(url.isEmpty() || url == oldUrl) return;

        var postList: List<PostScore> ?= readGzipPostListText(url)
        if(postList == null) postList = readGzipPostListText(url)
        if(postList == null || postList.isEmpty()) return;
        Log.w("SYNCING DOWNLOAD", key+" "+postList.size+"?:")

        val batches = postList.chunked(100)
        batches.forEach { batch ->
            postDao.insertPostScores(*batch.toTypedArray())
        }

        sharedPreferences.edit().putString("SANATAN_SYNC:SNAPSHOT:"+key, url).apply()
    }

    /**
     * Compose helper that gives the post for the user's language, defaulting to "hi" when there is
     * no user, and null until the LiveData emits.
     */
    object UserPostResolver {
        @Composable
        fun resolveUserPost(user: User?, postId: String): Post? {
            val lang = user?.lang ?: "hi"
            // The LiveData is rebuilt only when lang or postId changes.
            val lnFlow = remember(lang, postId) {
                getPostLiveData(lang, postId)
            }
            val postState = lnFlow.observeAsState()
            // Keyed on the emitted value itself, so each recomposition returns the current
            // postState.value.
            return remember(postState.value) {
                postState.value
            }
        }
    }
}
