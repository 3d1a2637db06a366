package app.audio

import androidx.compose.runtime.MutableState
import app.audio.playback.UploadDownloadManager
import com.dalriza.sanatan.data.Attachment
import com.dalriza.sanatan.data.Post

/**
 * Asks the `UploadDownloadManager` for the `Attachment` corresponding to the
 * given `Post` and stores it in the provided Compose `MutableState` object.
 */
fun fetchAttachmentCoroutine(post: Post, attachmentState: MutableState<Attachment?>) {
    val manager = UploadDownloadManager.instance
    // getAttachment is called directly, not suspended, so the work runs on the caller's thread.
    val attachment = manager.getAttachment(post)
    // Whatever getAttachment returns, null included, replaces the earlier value.
    attachmentState.value = attachment
}
