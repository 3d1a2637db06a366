/*
 * Consumes the manager's upload queue forever, uploading or downloading each post by its state,
 * with downloads on the IO dispatcher.
 */
package app.audio.playback

import com.dalriza.sanatan.data.DownloadState
import com.dalriza.sanatan.data.Post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StartConsumerCoroutine(
    private val manager: UploadDownloadManager
) {

    suspend operator fun invoke(
        scope: CoroutineScope
    ) {
        var item: Post = manager.uploadQueue.receive()
        while (true) {
            if (item.downloadState == DownloadState.TO_UPLOAD.value) {
                UploadDownloadManager.uploadAttachment(manager, item)
            }
            if (item.downloadState == DownloadState.TO_DOWNLOAD.value) {
                val post = item
                withContext(Dispatchers.IO) {
                    DownloadAttachmentCoroutine(
                        post = post,
                        manager = manager
                    ).invoke(this)
                }
            }
            // The entry is dropped under the manager's lock whatever the outcome, including a
            // failed download.
            synchronized(manager) { manager.attachmentMap.remove(item._id) }
            item = manager.uploadQueue.receive()
        }
    }
}
