/*
 * Sends one post into the manager's queue, suspending while its buffer is full.
 */
package app.audio.playback

import com.dalriza.sanatan.data.Post

class AddToQueueCoroutine(private val post: Post, val manager: UploadDownloadManager) {
    suspend fun invokeSuspend(){
        manager.uploadQueue.send(post)
    }
}
