/*
 * Wraps a post and its file record for display, opening and sharing. On construction it decodes
 * the embedded Base64 thumbnail into Compose state. The stored file is always located in filesDir,
 * named by the post id plus the file's extension. Each file method acts only when the post's
 * download state is not TO_DOWNLOAD. openDocument goes through prepareShare, which copies the file
 * into cache and returns a FileProvider uri, while getShareUri stores a plain file uri in the uri
 * state.
 */
package app.audio

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.core.content.FileProvider
import com.dalriza.sanatan.data.DownloadState
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.SimpleDfile
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class DownloadEntry(
    val post: Post,
    val dfile: SimpleDfile,
) {
    // Decoded Base64 thumbnail, or a blank 4x4 bitmap when it is missing or cannot be decoded
    val thumbnail = mutableStateOf<Painter>(
        (try {
            val thumbData = dfile.thumbnail
            // Null or empty data skips decoding and falls through to the blank bitmap.
            if (thumbData != null && thumbData.isNotEmpty()) {
                val bytes = Base64.decode(thumbData, Base64.DEFAULT)
                val rawBmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                // decodeByteArray yields null for bytes that are not an image, which also leads to
                // the blank fallback.
                if (rawBmp != null) BitmapPainter(rawBmp.asImageBitmap().also { it.prepareToDraw() }) else null
            } else null
        } catch (e: Exception) { null }) ?: BitmapPainter(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).asImageBitmap())
    )
    /**
     * Stays null until getShareUri finds an existing local file; a later missing file keeps the
     * earlier value.
     */
    val uri = mutableStateOf<Uri?>(null)

    fun getLocalFile(context: Context): java.io.File? {
        if (post.downloadState != DownloadState.TO_DOWNLOAD.value) {
            val tempFile = post._id + "." + dfile.extension
            // The path is returned whether or not the file exists; getShareUri checks existence
            // itself.
            return java.io.File(context.filesDir, tempFile)
        }
        return null
    }
    fun loadBitmap(context: Context): Bitmap? {
        if (post.downloadState != DownloadState.TO_DOWNLOAD.value) {
            val tempFile = File(context.filesDir, post._id + "." + dfile.extension)
            if (tempFile.exists())
                // decodeFile returns null when the file is not an image, for example an audio
                // download.
                return BitmapFactory.decodeFile(tempFile.path)
        }
        return null
    }
    fun prepareShare(context: Context): Pair<Uri, java.io.File>? {
        if (post.downloadState != DownloadState.TO_DOWNLOAD.value) {
            val localFile = java.io.File(context.filesDir, post._id + "." + dfile.extension)
            // Each call makes a new share_ file in cacheDir, so copies accumulate across calls.
            val tempFile = File.createTempFile("share_", "." + dfile.extension, context.cacheDir)
            val fileInputStream: FileInputStream = localFile.inputStream()
            val fileOutputStream: FileOutputStream = tempFile.outputStream()
            fileInputStream.copyTo(fileOutputStream)
            fileInputStream.close()
            fileOutputStream.close()
            // The pair holds the content uri of the cache copy but the original local file, not
            // the copy.
            val tempUri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", tempFile)
            return Pair(tempUri, localFile)
        }
        return null
    }
    /** Opens the local copy in a viewer app (a read-granted content uri of a share copy). */
    fun openDocument(context: Context, launcher: ActivityResultLauncher<Intent>) {
        // When the post is still TO_DOWNLOAD, nothing is launched.
        val shared = prepareShare(context) ?: return
        launcher.launch(Intent(Intent.ACTION_VIEW).setDataAndType(shared.first, post.content_type).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }
    fun getShareUri(context: Context): Uri? {
        val localFile = getLocalFile(context)
        if (localFile != null && localFile.exists()) {
            // This is a file scheme uri, unlike the content uri from prepareShare.
            uri.value = Uri.fromFile(localFile)
        }
        return uri.value
    }
}
