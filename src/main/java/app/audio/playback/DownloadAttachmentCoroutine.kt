/*
 * Downloads a post's attachment into the manager's storage directory by first writing a sibling
 * ".part" file and then moving it into place. A best-effort HEAD request supplies the expected
 * length and whether the body is gzip-encoded. The body is streamed, gunzipped if needed, synced
 * to disk and length-checked, and only then renamed over any old copy. Success marks the post
 * stable and returns true; failures return false and remove the partial file where one was
 * written.
 */
package app.audio.playback

import android.os.Build
import android.util.Log
import com.dalriza.sanatan.data.Post
import java.io.File
import java.io.FileOutputStream
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.zip.GZIPInputStream
import kotlinx.coroutines.CoroutineScope
import network.service.DownloadApi

class DownloadAttachmentCoroutine(
    private val post: Post,
    private val manager: UploadDownloadManager
) {

    suspend operator fun invoke(
        scope: CoroutineScope
    ): Boolean {
        val file = post.dfile ?: return false
        val url = file.url
        val api = DownloadApi.create(url) ?: return false
        var gzipEncoded = false
        var expectedBytes = -1L
        val finalFile = File(manager.storageDir, "${post._id}.${file.extension}")
        // The temp file sits next to the final one so the move stays in one directory, e.g. post
        // 12 with extension mp3 writes "12.mp3.part" and then becomes "12.mp3".
        val tmpFile = File(finalFile.parentFile ?: manager.storageDir, "${finalFile.name}.part")
        try {
            // Header lookup is best effort; any failure here is ignored
            runCatching {
                val head = api.headFile(url)
                if (head.raw().isSuccessful) {
                    val contentLength = head.raw().headers["Content-Length"]
                    expectedBytes = contentLength?.toLongOrNull() ?: -1L
                    val encoding = head.raw().headers["Content-Encoding"]
                    gzipEncoded = !encoding.isNullOrBlank() && encoding.equals("gzip", true)
                }
            }
            // A content type of "zip+" forces gzip decoding even when HEAD did not report it or
            // failed.
            if (!gzipEncoded && post.content_type.equals("zip+", true)) {
                gzipEncoded = true
            }
            val resp = api.downloadAttachment(url, post._id.toString())
            if (!resp.raw().isSuccessful) {
                return false
            }
            val body = resp.body() ?: return false
            // The HEAD length wins; otherwise the body's own length is used, which can be -1 and
            // then disables the size check below.
            expectedBytes = expectedBytes.takeIf { it >= 0L } ?: body.contentLength()
            tmpFile.parentFile?.mkdirs()
            body.use { b ->
                b.source().inputStream().use { source ->
                    val input = if (gzipEncoded) GZIPInputStream(source) else source
                    FileOutputStream(tmpFile).use { fos ->
                        val buffer = ByteArray(8 * 1024)
                        var written = 0L
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) {
                                break
                            }
                            fos.write(buffer, 0, read)
                            written += read
                        }
                        // Syncing before the rename keeps the final name from pointing at data
                        // that has not reached disk.
                        fos.fd.sync()
                        // Gzip is skipped because written counts decompressed bytes while the
                        // expected length counts bytes on the wire; e.g. expected 1000 but written
                        // 998 deletes the temp file and fails.
                        if (!gzipEncoded && expectedBytes >= 0L && written != expectedBytes) {
                            tmpFile.delete()
                            return false
                        }
                    }
                }
            }
            if (finalFile.exists()) {
                finalFile.delete()
            }
            // Files.move needs API 26; older devices fall back to renameTo, which reports failure
            // only as false.
            if (Build.VERSION.SDK_INT >= 26) {
                Files.move(
                    tmpFile.toPath(),
                    finalFile.toPath(),
                    StandardCopyOption.REPLACE_EXISTING,
                    StandardCopyOption.ATOMIC_MOVE
                )
            } else if (!tmpFile.renameTo(finalFile)) {
                tmpFile.delete()
                return false
            }
            // The post is marked stable only once the complete file is at its final path.
            post.markStable()
            return true
        } catch (e: Exception) {
            Log.e("UploadDownloadManager", "Download failed", e)
            tmpFile.delete()
            return false
        }
    }
}
