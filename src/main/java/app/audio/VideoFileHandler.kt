/*
 * Reads a local video with MediaMetadataRetriever, stores SMALL and MEDIUM thumbnails of its first
 * frame, and returns its size, dimensions and duration along with MEDIUM WEBP bytes of that frame.
 */
package app.audio

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.dalriza.sanatan.data.DfileMeta
import java.io.File

class VideoFileHandler : MetadataExtractor() {
    override fun extract(
        id: String,
        file: File,
        context: Context
    ): ColorResolver {
        var uri = Uri.fromFile(file)
        var retriever = MediaMetadataRetriever()
        retriever.setDataSource(context, uri)
        // 9 is the duration key
        var duration = retriever.extractMetadata(9)?.toInt() ?: 1
        // The frame is copied before release so it stays usable afterwards.
        var thumbnail = retriever.getFrameAtTime(0)?.copy(Bitmap.Config.ARGB_8888, false)
        retriever.release()
        // Without a frame, width and height default to 100 (aspect 1.0), no thumbnails are written
        // and dominant is an empty array.
        var width = thumbnail?.width ?: 100
        var height = thumbnail?.height ?: 100
        ThumbnailSaver.saveThumbnails(bitmap = thumbnail, context = context, id = id)
        return ColorResolver(
            meta = DfileMeta(
                width = width,
                height = height,
                size = file.length(),
                aspect = width.toDouble() / height.toDouble(),
                duration = duration
            ),
            dominant = ThumbnailSaver.compressToWebp(bitmap = thumbnail, size = ThumbnailSize.MEDIUM)
        )
    }
}
