/*
 * Reads a media file's duration with MediaMetadataRetriever and returns it in a ColorResolver,
 * together with the file's byte length and an empty byte array.
 */
package app.audio

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.dalriza.sanatan.data.DfileMeta
import java.io.File

class VideoMetadataExtractor : MetadataExtractor() {
    override fun extract(
        id: String,
        file: File,
        context: Context
    ): ColorResolver {
        val uri = Uri.fromFile(file)
        val media = MediaMetadataRetriever()
        val duration = try {
            media.setDataSource(context, uri)

            // If no duration is reported, the value falls back to 1; a non-numeric string would
            // throw NumberFormatException.
            media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt()
                ?: 1
        } finally {
            // The release call is in the finally block, so the retriever is freed even when
            // setDataSource or parsing throws.
            media.release()
        }
        val size = file.length()
        return ColorResolver(DfileMeta(size = size, duration = duration), ByteArray(0))
    }
}
