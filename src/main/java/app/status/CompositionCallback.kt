/*
 * Adapts a Transformer listener so the given callback runs only when an export completes; an
 * export error invokes nothing.
 */
package app.status

import androidx.media3.transformer.Composition
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer

class CompositionCallback(private val callback: () -> Unit) : Transformer.Listener {

    override fun onCompleted(composition: Composition, result: ExportResult) {
        callback()
    }

    override fun onError(composition: Composition, result: ExportResult, error: ExportException) {}
}
