/*
 * Exports a source video to an MP4 file with H.264 video and AAC audio. The output covers at most
 * the source's first minute and is scaled so each frame holds about 640×480 pixels or fewer. The
 * init block builds one listener and stores it in source, so every writeContent call shares it.
 * writeContent builds and starts a Media3 Transformer inside a main-thread block, then suspends
 * until that listener sets exportFinished. It clears exportFinished and exportError at the start
 * of each call, so an earlier export's end does not end the wait.
 */
package app.dfile

import android.annotation.SuppressLint
import android.media.MediaMetadataRetriever

import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.effect.Presentation
import androidx.media3.transformer.Composition
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.Effects
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import java.io.File

import kotlin.math.sqrt

/**
 * The Transformer listener flips exportFinished and keeps any export error. writeContent polls that
 * flag until the export ends, then rethrows the error if the export failed.
 */
@SuppressLint("UnsafeOptInUsageError")
class VideoCreator(fileContext: FileContext) : AbstractFileCreator(fileContext) {
    /**
     * Built once in init, so every export reports to the same listener, and that listener writes
     * the shared fields below.
     */
    val source: CompositionConfig
    var exportFinished = false
    private var exportError: ExportException? = null

    init {
        val listener = object : Transformer.Listener {
            override fun onCompleted(composition: Composition, exportResult: ExportResult) {
                exportFinished = true
            }

            override fun onError(
                composition: Composition,
                exportResult: ExportResult,
                exportException: ExportException
            ) {
                // Errors also end the wait, and writeContent rethrows the kept error.
                exportError = exportException
                exportFinished = true
            }
        }
        this.source =
            CompositionConfig(fileContext.context, fileContext.uri, listener)
    }

    override fun getMimeType() = "video/mp4"

    override fun getExtension() = "mp4"

    override suspend fun writeContent(file: File) {
        // Media3 requires the Transformer to be built and used on one thread that has a Looper,
        // and it delivers the listener callbacks on that thread; the main thread meets this.
        withContext(Dispatchers.Main) {
            // These resets must come before transformer.start, or a callback from an earlier
            // export would end the wait below at once.
            exportFinished = false
            exportError = null
            val outputFile = file.absolutePath

            val transformerBuilder = Transformer.Builder(source.context)

            // only the first minute of the source is exported
            val mediaItem = MediaItem.Builder()
                .setUri(source.uri)
                .setClippingConfiguration(
                    MediaItem.ClippingConfiguration.Builder()
                        .setStartPositionMs(0L)
                        .setEndPositionMs(60000L)
                        .build()
                )
                .build()
            val editedMediaItemBuilder = EditedMediaItem.Builder(mediaItem)

            var outputHeight: Int
            // The source's dimensions decide the output height; any missing value or failure falls
            // back to 480.
            val mmr = MediaMetadataRetriever()
            try {
                mmr.setDataSource(this@VideoCreator.source.context, this@VideoCreator.source.uri)
                val width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                    ?.toLong()
                val height =
                    mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toLong()
                //max 640*480 pixels
                val max = 640 * 480L
                // Example: for 320×240, the product is 76800, which is below 307200, so the height
                // stays 240. For 1920×1080, the product is 2073600, so the height is
                // sqrt(307200*1080/1920) = sqrt(172800) ≈ 415.7, truncated to 415.
                if (width != null && height != null) {
                    outputHeight = if (width * height < max) {
                        height.toInt()
                    } else {
                        // scale the pixel count down to max, keeping the aspect ratio
                        sqrt((max * height / width).toDouble()).toInt()
                    }
                } else {
                    outputHeight = 480
                }
            } catch (e: Exception) {
                // A failure in setDataSource or the parsing lands here; the finally block still
                // releases the retriever on every path.
                outputHeight = 480
            } finally {
                mmr.release()
            }

            // The first Effects list is for audio processors and is left empty. createForHeight
            // scales the video to outputHeight and keeps the aspect ratio.
            val mediaEdited = editedMediaItemBuilder
                .setEffects(
                    Effects(
                        emptyList(),
                        listOf(
                            Presentation.createForHeight(
                                outputHeight
                            )
                        )
                    )
                )
                .build()

            val transformer = transformerBuilder
                .setVideoMimeType(MimeTypes.VIDEO_H264)
                .setAudioMimeType(MimeTypes.AUDIO_AAC)
                .addListener(source.listener)
                .build()

            // start returns before the export ends; the result arrives only through the listener,
            // which is why the loop below polls.
            transformer.start(mediaEdited, outputFile)
        }

        // Polls every 30 ms until either listener callback has run, then rethrows any export error.
        while (!exportFinished) {
            delay(30L)
        }
        exportError?.let { throw it }
    }
}
