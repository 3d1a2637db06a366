/*
 * Runs the given FileShareAction when a media3 Transformer export completes. On an export error
 * the listener does nothing, so the action does not run.
 */
package app.wallpaper

import androidx.media3.transformer.Composition
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer

class CompositionListener(val action: FileShareAction) : Transformer.Listener {
    override fun onCompleted(composition: Composition, exportResult: ExportResult) {
        action.invoke()
    }

    override fun onError(composition: Composition, exportResult: ExportResult, exportException: ExportException) {
    }
}
