/*
 * Copies the source uri's bytes unchanged into the target file under the GIF MIME type. When the
 * resolver returns no stream, nothing is written.
 */
package app.dfile

import java.io.File
import java.io.FileOutputStream

class GifCreator(fileContext: FileContext) : AbstractFileCreator(fileContext) {
    override fun getMimeType(): String {
        return "image/gif"
    }

    override fun getExtension(): String{
        return "gif"
    }

    override suspend fun writeContent(file: File) {
        fileContext.context.contentResolver.openInputStream(fileContext.uri)?.let {
            val output = FileOutputStream(file)
            it.copyTo(output)
            output.close()
            it.close()
        }
    }

}
