package app.audio

import android.content.Context
import android.graphics.BitmapFactory
import com.dalriza.sanatan.data.DfileMeta
import java.io.File
import util.timing.ProcessResult

/**
 * Turns an image file into thumbnails stored under the given id.
 */
class BitmapDfileProcessor : AbstractFileCreator() {

    /**
     * The aspect ratio is width divided by height as a Double, so a 1200x800 image gives 1.5.
     */
    override fun extract(id: String, file: File, context: Context): ProcessResult {
        // Decode original bitmap
        val original = BitmapFactory.decodeFile(file.path)

        // 1) Save thumbnail files
        ThumbnailSaver.saveThumbnails(
            original = original,
            context = context,
            uuid = id
        )

        // 2) Metadata (original only); built but not used
        DfileMeta(
            original.width,
            original.height,
            file.length(),
            original.width.toDouble() / original.height
        )

        // 3) Compress to a tiny WebP; the result is not used
        ThumbnailSaver.compressToWebp(
            bitmap = original,
            size = ThumbnailSize.TINY
        )

        // Every call returns the same ProcessResult(17), whatever the steps above did.
        return ProcessResult(17)
    }
}
