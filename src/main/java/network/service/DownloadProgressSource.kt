package network.service

import app.audio.playback.UploadDownloadManager
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource

/**
 * Counts the bytes delivered so far and writes the ratio into the matching attachment's
 * download_progress.
 */
class DownloadProgressSource(delegate: BufferedSource, private val body: ProgressResponseBody) : ForwardingSource(delegate) {

    private var bytesRead = 0L

    override fun read(sink: Buffer, byteCount: Long): Long {
        val bytes = super.read(sink, byteCount)
        // read() returns the number of bytes read, or -1 if this source is exhausted.
        bytesRead += if (bytes != -1L) bytes else 0L
        // contentLength is -1 when unknown, which makes the ratio negative. 512 of 2048 bytes
        // gives 0.25.
        val contentLength = body.responseBody.contentLength()

        val uploadDownloadManager = UploadDownloadManager.instance
        // Use the attachment ID from the tag for progress updates
        val attachmentId = body.attachmentTag.tagValue as String

        // Access the map directly within a synchronized block for thread safety
        val attachment = synchronized(uploadDownloadManager) {
            // If no attachment is mapped to this id, the read continues without a progress update.
            uploadDownloadManager.attachmentMap[attachmentId]
        }

        // Safely update the download progress
        attachment?.download_progress?.value = (bytesRead * 1.0 / contentLength).toFloat()

        return bytes
    }

}
