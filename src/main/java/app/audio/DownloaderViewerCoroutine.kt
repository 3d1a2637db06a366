package app.audio

import androidx.compose.runtime.MutableState
import com.dalriza.sanatan.data.Attachment
import com.dalriza.sanatan.data.Post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Launches a coroutine on the IO dispatcher that obtains the post's
 * `Attachment` from UploadDownloadManager and assigns it to [attachmentState].
 */
fun downloaderViewerCoroutine(post: Post, attachmentState: MutableState<Attachment?>) {
    // A new scope is created on each call and the job is not tied to any composition, so it runs
    // until the fetch returns.
    CoroutineScope(Dispatchers.IO).launch {
        fetchAttachmentCoroutine(post, attachmentState)
    }
}
