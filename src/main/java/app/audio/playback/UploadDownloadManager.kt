/*
 * Keeps a bounded channel of posts that four IO workers consume, plus a cache of attachment
 * objects keyed by post id. getAttachment is the entry point: the first request for a post creates
 * an upload or download attachment from its download state, caches it and queues the post, and
 * later requests return the cached object without queueing again. uploadAttachment asks the API
 * for an upload URL and sends the local file there through uploadFile. On success it writes the
 * public URL into the post's serialized data and saves the post.
 */
package app.audio.playback

import android.util.Log
import app.repo.PostRepo
import com.dalriza.sanatan.SanatanApplication
import network.service.ApiResponse
import network.service.DownloadApi
import network.service.SanatanApi
import com.dalriza.sanatan.data.Attachment
import com.dalriza.sanatan.data.AttachmentRequest
import com.dalriza.sanatan.data.DownloadState
import com.dalriza.sanatan.data.NetworkAttachment
import com.dalriza.sanatan.data.Post
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class UploadDownloadManager(val storageDir: File) {

    /**
     * With capacity 2000, send suspends once 2000 posts are waiting unconsumed.
     */
    val uploadQueue = Channel<Post>(2000)

    /**
     * Written inside synchronized getAttachment, and no entry is removed in this class, so each
     * post id is queued at most once per manager.
     */
    val attachmentMap: MutableMap<String, Attachment> = mutableMapOf()

    companion object {
        /** The app's one manager, storing files in the app's files directory; made on first use. */
        val instance: UploadDownloadManager by lazy { UploadDownloadManager(SanatanApplication.getInstance().filesDir) }

        suspend fun uploadAttachment(manager: UploadDownloadManager, dfile: Post) {
            // A post with no dfile is skipped before any network call is made.
            val simpleDfile = dfile.dfile ?: return

            val responseHandler = ApiResponse<NetworkAttachment>()
            val appService = SanatanApi.appService

            val response = appService.createAttachment(
                AttachmentRequest(
                    dfile._id,
                    dfile.dfile?.extension ?: "webp"
                )
            )
            // If the parse yields no data, it returns here without uploading.
            val networkAttachment = responseHandler.parse(response).data ?: return

            // url is where the file is sent, and public_url is what the post keeps afterwards.
            val uploadStatus = networkAttachment.url

            if (uploadStatus != null) {
                val isUploaded = manager.uploadFile(dfile, uploadStatus)

                if (isUploaded) {
                    simpleDfile.url = networkAttachment.public_url

                    // Re-serializing puts the new url into the post's data before the post is
                    // saved.
                    dfile.data = simpleDfile.serialize()
                    Log.e("UPLOADER", "Upload successful " + dfile._id)
                    val repository = PostRepo
                    // The save runs in its own coroutine, so uploadAttachment may return before
                    // the post is persisted.
                    CoroutineScope(Dispatchers.IO).launch { repository.savePosts(listOf(dfile)) }
                }
            }
        }
    }

    init {
        // Four workers consume the queue in parallel, uploading TO_UPLOAD and downloading
        // TO_DOWNLOAD posts
        for (i in 0..3) {
            CoroutineScope(Dispatchers.IO + CoroutineName("DManager $i")).launch {
                StartConsumerCoroutine(this@UploadDownloadManager).invoke(this)
            }
        }
    }

    @Synchronized
    fun getAttachment(dfile: Post): Attachment {
        return attachmentMap[dfile._id] ?: run {
            // Only TO_UPLOAD selects an upload attachment, and every other state gets a download
            // attachment.
            val state = dfile.downloadState == DownloadState.TO_UPLOAD.value

            val attachment = if (state) {
                Attachment.getUploadAttachment(dfile._id)
            } else {
                Attachment.getDownloadAttachment(dfile._id)
            }
            attachmentMap.put(dfile._id, attachment)
            // Queueing runs in a new coroutine, so this synchronized method never waits on a full
            // channel.
            CoroutineScope(Dispatchers.Default).launch {
                AddToQueueCoroutine(dfile, this@UploadDownloadManager).invokeSuspend()
            }
            attachment
        }
    }

    suspend fun uploadFile(post: Post, s: String): Boolean {

        val file = post.dfile ?: return false
        // For example, id abc with extension mp3 looks for storageDir/abc.mp3, and a missing file
        // returns false without any request.
        val fileName = "${post._id}.${file.extension}"

        val localFile = File(storageDir, fileName).takeIf { it.exists() }
            ?: return false

        val requestBody = localFile.asRequestBody(
            "application/octet-stream".toMediaType()
        )

        return try {

            // The client is built for the upload URL itself, and a null client counts as a failed
            // upload.
            val uploadApi =
                DownloadApi.create(
                    s
                ) ?: return false

            val response = uploadApi.postFile(s, requestBody)
            // Only the HTTP status decides success, and the response body is not read.
            response.isSuccessful

        } catch (e: Exception) {
            // Exceptions from building or sending the request are logged and returned as false, so
            // callers treat them like a failed upload.
            Log.e("UploadDownloadManager", "Upload Failed", e)
            false
        }
    }
}
