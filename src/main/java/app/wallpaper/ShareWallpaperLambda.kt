/*
 * Wraps the current post state, a context and the two shared states into a callable that starts
 * the wallpaper video export; invoking it does nothing while the post is null.
 */
package app.wallpaper

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.astro.rashi.ActionHandler
import com.dalriza.sanatan.data.Post
import java.io.File

// Builds the shareable video for the current post; failures are ignored
class ShareWallpaperLambda(
    val post: State<Post?>,
    val context: Context,
    val videoFile: MutableState<File?>,
    val fileUri: MutableState<Uri?>
) {
    /**
     * Any exception from createWallpaperVideo, such as an IOException from creating the temp file
     * or a null watermark bitmap, is swallowed, so fileUri stays unset and the sheet keeps its
     * placeholder.
     */
    operator fun invoke() {
        val value = post.value
        if (value != null) {
            try {
                LiveWallpaperShare.createWallpaperVideo(context, value, ActionHandler(videoFile, fileUri))
            } catch (e: Exception) {
            }
        }
    }
}
