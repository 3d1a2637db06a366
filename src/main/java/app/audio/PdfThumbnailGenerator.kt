/*
 * Renders the first page of a PDF into a bitmap, saves thumbnails for the given id, and returns
 * the page size, file size, aspect ratio and page count along with a tiny WebP thumbnail. If the
 * file descriptor is null, it returns fixed 100 by 100 metadata and an empty thumbnail instead.
 */
package app.audio

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import com.dalriza.sanatan.data.DfileMeta
import java.io.File

class PdfThumbnailGenerator : MetadataExtractor() {

    override fun extract(id: String, file: File, context: Context): ColorResolver {
        val fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        if (fd != null) fd.use {
            val renderer = PdfRenderer(fd)
            try {
            val numPages = renderer.pageCount

            val page = renderer.openPage(0)

            // The bitmap takes the page's own size, so a 612 by 792 page gives an aspect ratio of
            // about 0.77.
            val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            page.close()

            val width = bitmap.width
            val height = bitmap.height
            val size = file.length()
            val aspectRatio = width.toDouble() / height.toDouble()

            ThumbnailSaver.saveThumbnails(
                bitmap,
                context,
                id
            )

            val meta = DfileMeta(
                width = width,
                height = height,
                size = size,
                aspect = aspectRatio,
                pageCount = numPages
            )

            val tiny = ThumbnailSaver.compressToWebp(bitmap, ThumbnailSize.TINY)

            return ColorResolver(meta, tiny)
            } finally {
                // Closes the renderer even when rendering or saving throws; fd.use then closes the
                // descriptor.
                renderer.close()
            }
        }


        val meta = DfileMeta(
            width = 100,
            height = 100,
            size = file.length(),
            aspect = 1.0,
            pageCount = 1
        )

        return ColorResolver(meta, ByteArray(0))
    }
}
