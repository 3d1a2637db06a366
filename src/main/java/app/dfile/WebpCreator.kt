/*
 * Decodes the image at the source uri and turns it upright from its EXIF orientation. It then
 * shrinks the image to about 500,000 pixels when it is at or above that size, and writes it as
 * WEBP at quality 80.
 */
package app.dfile

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import java.io.File
import kotlin.math.sqrt

class WebpCreator(fileContext: FileContext) : AbstractFileCreator(fileContext) {
    override fun getMimeType(): String = "image/webp"
    override fun getExtension(): String = "webp"
    override suspend fun writeContent(file: File) {
        val uri = fileContext.uri
        val contentResolver: ContentResolver = fileContext.context.contentResolver
        var bmp: Bitmap?
        // Decode the image and rotate it according to its EXIF orientation
        try {
            val stream = contentResolver.openInputStream(uri)
            bmp = BitmapFactory.decodeStream(stream)
            // A second stream is opened because decoding has already consumed the first one.
            val exifStream = contentResolver.openInputStream(uri)
            if (exifStream != null && bmp != null) {
                // Orientation 3 turns the bitmap 180°, 6 turns it 90° and 8 turns it 270°. Any
                // other value, including the default 0 for a missing tag, leaves it as decoded.
                when (ExifInterface(exifStream).getAttributeInt("Orientation", 0)) {
                    3 -> bmp = rotateBitmap(bmp, 180f)
                    6 -> bmp = rotateBitmap(bmp, 90f)
                    8 -> bmp = rotateBitmap(bmp, 270f)
                }
            }
            stream?.close()
            exifStream?.close()
        } catch (e: Exception) {
            // On any failure bmp stays null, so the target file is still created but left empty.
            bmp = null
        }
        bmp?.let { bm ->
            val height = bm.height.toLong()
            val width = bm.width.toLong()
            val totalPixels = height * width
            val maxNumberOfPixels: Long = 500_000L
            if (totalPixels >= maxNumberOfPixels) {
                // The aspect ratio is kept, and integer division runs before sqrt. For example,
                // 2000×1000 gives newHeight sqrt(500000*1000/2000) = 500 and newWidth
                // sqrt(500000*2000/1000) = 1000, which is 500,000 pixels.
                val newHeight: Int = sqrt((maxNumberOfPixels * height / width).toDouble()).toInt()
                val newWidth: Int = sqrt((maxNumberOfPixels * width / height).toDouble()).toInt()
                bmp = Bitmap.createScaledBitmap(bm, newWidth, newHeight, false)
            }
        }

        file.outputStream().apply {
            bmp?.compress(Bitmap.CompressFormat.WEBP, 80, this)
            close()
        }
    }

    /** The bitmap turned by degrees (app.network2.SessionHolder's rotateBitmap, whose class is not buildable). */
    private fun rotateBitmap(bitmap: Bitmap, degrees: Float): Bitmap =
        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(degrees) }, true)
}
