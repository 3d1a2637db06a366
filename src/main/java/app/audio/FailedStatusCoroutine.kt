package app.audio

import app.audio.playback.UploadDownloadManager
import com.dalriza.sanatan.data.Post

/**
 * Asks the manager for the post's attachment again; the result is not used.
 */
fun failedStatusCoroutine(post: Post) {
    // Runs on the caller's thread because no dispatcher is chosen here.
    UploadDownloadManager.instance.getAttachment(post)
}
