/*
 * Scales bitmaps to ThumbnailSize targets and encodes them as WEBP at quality 90. saveThumbnails
 * writes SMALL and MEDIUM files into the app's filesDir, scaled by screen density. compressToWebp
 * returns the encoded bytes instead, scaled with a factor of 1.
 */
package app.audio

import android.content.Context
import android.graphics.Bitmap
import java.io.FileOutputStream

class ThumbnailSaver(val context: Context) {
    fun saveThumbnail(
        bitmap: Bitmap,
        size: ThumbnailSize,
        id: String
    ) {
        var scaledBitmap = scaleBitmap(bitmap, size, context.resources.displayMetrics.density)
        // The name depends only on id and size, so saving again overwrites the earlier file.
        var file = java.io.File(context.filesDir, "${id}_${size.name}.webp")
        FileOutputStream(file).use { scaledBitmap?.compress(Bitmap.CompressFormat.WEBP, 90, it) }
    }

    companion object {
        /**
         * The shorter side gets size.value × scale: with 200 as the target, 400×200 becomes
         * 400×200 and 200×400 becomes 200×400, and a square image takes the else branch.
         */
        fun scaleBitmap(bitmap: Bitmap, size: ThumbnailSize, scale: Float): Bitmap? {
            var _targetWidth = size.value.times(scale).toInt()
            var aspectRatio = bitmap.width.toFloat() / bitmap.height.toFloat()
            var targetHeight: Int
            var targetWidth = _targetWidth
            if (aspectRatio > 1f) {
                targetHeight = targetWidth
                targetWidth = aspectRatio.times(targetWidth).toInt()
            } else {
                targetHeight = targetWidth.div(aspectRatio).toInt()
            }
            return Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true)
        }

        fun compressToWebp(bitmap: Bitmap?, size: ThumbnailSize): ByteArray {
            var byteArray = ByteArray(0)
            // A null bitmap yields an empty array.
            if (bitmap == null) return byteArray
            var scaledBitmap = scaleBitmap(bitmap, size, 1f)
            var outputStream = java.io.ByteArrayOutputStream()
            scaledBitmap?.compress(Bitmap.CompressFormat.WEBP, 90, outputStream)
            var compressData = outputStream.toByteArray()
            return compressData
        }

        fun saveThumbnails(bitmap: Bitmap?, context: Context, id: String) {
            if (bitmap == null) return
            var saver = ThumbnailSaver(context = context)
            saver.saveThumbnail(bitmap = bitmap, size = ThumbnailSize.SMALL, id = id)
            saver.saveThumbnail(bitmap = bitmap, size = ThumbnailSize.MEDIUM, id = id)
        }
    }
}
