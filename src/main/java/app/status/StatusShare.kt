/*
 * Produces what to share for a status post. sharePost answers through its callback: nulls when the
 * post has no stored file or its bitmap cannot load, the stored file for non-image types, and
 * otherwise a cached JPEG with the rendered profile card drawn across the bottom.
 * prepareStatusShare runs sharePost on the IO dispatcher, takes the uri from its callback, then
 * writes the post and uri into the caller's states.
 */
package app.status

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import app.audio.DownloadEntry
import app.screen.UserScreen
import com.dalriza.sanatan.data.Post
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Makes the file to share for a status: an image status gets the user's card (the picked frame
 * style, the photo of [profile] and the user's name and business detail) drawn over its bottom and
 * is saved as a JPEG in the cache; other statuses are shared as their stored file. [onReady] gets
 * the file and its content uri, or nulls while the status file is not stored yet.
 */
fun sharePost(screen: UserScreen, profile: Post?, post: Post, context: Context, onReady: (File?, Uri?) -> Unit) {
    // Every return path calls onReady, so a caller waiting on it always hears back.
    val dfile = post.dfile ?: return onReady(null, null)
    // A null content type counts as not an image.
    if (post.content_type?.startsWith("image") != true) {
        val shared = DownloadEntry(post, dfile).prepareShare(context)
        return onReady(shared?.second, shared?.first)
    }
    val status = DownloadEntry(post, dfile).loadBitmap(context) ?: return onReady(null, null)
    // The style is the second half of the view model's selected pair, or the simple style when
    // none is selected.
    val frame = screen.userContext.viewModel.selectedPost.value?.second ?: FrameRenderer.simpleStyle
    // Without a profile post or its file the card is drawn with no photo.
    val photo = profile?.dfile?.let { DownloadEntry(profile, it).loadBitmap(context) }
    val card = renderProfileCard(screen.userContext.user, photo, frame)
    // Canvas needs a mutable bitmap, so the card is drawn on a copy of the status.
    val image = status.copy(Bitmap.Config.ARGB_8888, true)
    // The card keeps its 2:1 shape across the full width of the status.
    val cardHeight = image.width * card.height / card.width.toFloat()
    // e.g. a 1080x1920 status and a 1000x500 card give cardHeight 540, so the whole card (null
    // source rect) is scaled into y 1380 to 1920.
    Canvas(image).drawBitmap(card, null, RectF(0f, image.height - cardHeight, image.width.toFloat(), image.height.toFloat()), null)
    // Each call makes a new uniquely named file in the cache.
    val file = File.createTempFile("status_", ".jpg", context.cacheDir)
    file.outputStream().use { image.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    // The authority is the package name plus ".fileprovider"; getUriForFile needs a provider
    // declared with that authority.
    onReady(file, FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file))
}

/** Fills [imageUri] with the status image to share, made off the main thread; the post goes to [shareTemplate]. */
suspend fun prepareStatusShare(
    post: Post?,
    userContext: UserScreen,
    context: Context,
    share: Post?,
    shareTemplate: MutableState<Post?>,
    imageUri: MutableState<Uri?>,
) {
    if (post == null) return
    val uri = withContext(Dispatchers.IO) {
        var made: Uri? = null
        // sharePost calls back before it returns, so made is set by the time the block ends.
        sharePost(userContext, share, post, context) { _, u -> made = u }
        made
    }
    // Both states are written after the IO work completes; the uri is null when nothing was made.
    shareTemplate.value = post
    imageUri.value = uri
}
