/*
 * Turns picked uris into posts and pushes each one: first its file through UploadDownloadManager,
 * then the post through UploadUserPostAction, only when the file got a url. Posts are handled one
 * at a time inside filter, so the uploads run in sequence.
 */
package app.upload

import android.content.Context
import android.net.Uri
import app.audio.playback.UploadDownloadManager
import app.dfile.AbstractFileCreator
import app.dfile.UploadKind
import app.repo.PostRepo
import app.repo.UploadUserPostAction
import com.dalriza.sanatan.data.Post

/** Makes posts of picked files and puts them on the backend. */
object PostUploader {
    /**
     * Stores each picked file as a post of [source]'s kind, uploads its file and creates the post on
     * the backend. Returns the posts whose file upload went through, in the order picked.
     */
    suspend fun upload(
        userId: Long,
        lang: String,
        context: Context,
        images: List<Uri>,
        source: UploadKind,
        time: Long,
    ): List<Post> {
        val posts = AbstractFileCreator.createPosts(userId, lang, context, images, source, time)
        return posts.filter { post ->
            UploadDownloadManager.uploadAttachment(UploadDownloadManager.instance, post)
            // The upload writes the public url into the post's data; without it nothing was stored.
            val uploaded = !post.dfile?.url.isNullOrEmpty()
            // The backend post is created only once its file has a url, so no created post points
            // at a missing file.
            if (uploaded) UploadUserPostAction(post, PostRepo)()
            uploaded
        }
    }
}
