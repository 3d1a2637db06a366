/*
 * Converts the audio at the source uri into an AAC file with a Media3 Transformer, and keeps the
 * suspending writeContent waiting until the export ends. The listener callbacks set
 * compositionDone and exportError. writeContent resets both, starts the export on the main
 * dispatcher, then polls the flag every 30 ms.
 */
package app.dfile

import android.annotation.SuppressLint
import androidx.media3.common.MediaItem
import androidx.media3.transformer.Composition
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File

@SuppressLint("UnsafeOptInUsageError")
class AudioCreator(fileContext: FileContext) : AbstractFileCreator(fileContext) {
    private var compositionDone = false
    private var exportError: ExportException? = null
    private val transformConfig = AudioTransformConfig(
        context = fileContext.context,
        uri = fileContext.uri,
        listener = object : Transformer.Listener {
            override fun onCompleted(composition: Composition, exportResult: ExportResult) {
                compositionDone = true
            }
            override fun onError(composition: Composition, exportResult: ExportResult, exportException: ExportException) {
                exportError = exportException
                compositionDone = true
            }
        }
    )

    override fun getMimeType(): String = "audio/aac"
    override fun getExtension(): String = "aac"
    override suspend fun writeContent(file: File) {
        withContext(Dispatchers.Main) {
                // The flags are reset before each start so that a later call neither returns on
                // the previous export's flag nor rethrows its error.
                compositionDone = false
                exportError = null
                val path = file.absolutePath
                transformConfig.run {
                    val mediaItem = MediaItem.fromUri(uri)
                    Transformer.Builder(context)
                        .setAudioMimeType("audio/mp4a-latm")
                        .build()
                        .apply {
                            addListener(listener)
                            start(mediaItem, path)
                        }
                }

        }
        // There is no timeout: the loop ends only once onCompleted or onError has run.
        while (!compositionDone) {
            delay(30)
        }
        // A failed export reaches the caller as the ExportException raised here.
        exportError?.let { throw it }
    }
}
