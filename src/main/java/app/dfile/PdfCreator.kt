/*
 * Copies the source document byte for byte into the target file as application/pdf with a pdf
 * extension. If openInputStream returns null, the file is left unwritten.
 */
package app.dfile

import android.annotation.SuppressLint
import java.io.File
import java.io.FileOutputStream

@SuppressLint("UnsafeOptInUsageError") class PdfCreator(fileContext: FileContext) : AbstractFileCreator(fileContext) {
    override fun getMimeType(): String {
        return "application/pdf"
    }

    override fun getExtension(): String{
        return "pdf"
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
