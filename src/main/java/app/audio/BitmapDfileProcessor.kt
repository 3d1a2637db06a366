/*
 * Decodes an image file into a bitmap, writes its thumbnails through ThumbnailSaver, and returns a
 * ColorResolver pairing size metadata with a tiny WebP preview compressed from the same bitmap.
 */
package app.audio

import android.content.Context
import android.graphics.BitmapFactory
import com.dalriza.sanatan.data.DfileMeta
import java.io.File

class BitmapDfileProcessor : MetadataExtractor() {

    /**
     * Width and height come from the decoded bitmap and the size from the file itself; the aspect
     * ratio is width over height, so 1920 by 1080 gives about 1.78.
     */
    override fun extract(id: String, file: File, context: Context): ColorResolver {
        // Decode original bitmap
        val original = BitmapFactory.decodeFile(file.path)

        // 1) Save thumbnail files
        ThumbnailSaver.saveThumbnails(
            bitmap = original,
            context = context,
            id = id
        )

        // 2) Metadata (original only)
        val meta = DfileMeta(
            original.width,
            original.height,
            file.length(),
            original.width.toDouble() / original.height
        )

        // 3) Compress to a tiny WebP preview
        val tiny = ThumbnailSaver.compressToWebp(
            bitmap = original,
            size = ThumbnailSize.TINY
        )

        return ColorResolver(meta, tiny)
    }
}
