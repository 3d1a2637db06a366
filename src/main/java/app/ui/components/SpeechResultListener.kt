/*
 * Adapts Android's `RecognitionListener` to two callbacks, one for recognized text and one for
 * completion. Only `onResults` and `onError` do anything; the other callbacks are left empty. On
 * results, the first candidate is passed on and, if non-empty, logged to analytics on an IO
 * coroutine. `onFinished` runs after both results and errors.
 */
package app.ui.components

import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer
import app.analytics.Analytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SpeechResultListener(
    private val onFinished: () -> Unit,
    private val onTextRecognized: (String) -> Unit
) : RecognitionListener {
    override fun onReadyForSpeech(params: Bundle?) {}

    override fun onBeginningOfSpeech() {}

    override fun onRmsChanged(rmsdB: Float) {}

    override fun onBufferReceived(buffer: ByteArray?) {}

    override fun onEndOfSpeech() {}

    /**
     * The error code is not examined; any error just ends the session through `onFinished`.
     */
    override fun onError(error: Int) {
        onFinished()
    }

    override fun onResults(bundle: Bundle?) {
        // A null bundle, a missing key or an empty list skips text delivery, but `onFinished`
        // below still runs.
        val results = bundle?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
        if (results != null && results.isNotEmpty()) {
            onTextRecognized(results[0])
            // Only non-empty recognitions are reported to analytics
            if (results[0] != "") {
                // A new scope is created for each log call and bound to no lifecycle. Logging runs
                // off the calling thread, so `onFinished` may return before the event is sent.
                CoroutineScope(Dispatchers.IO).launch {
                    Analytics.instance.logEvent(
                        "SEARCH_TEXT_MIC",
                        mapOf(
                            "search_text" to results[0]
                        )
                    )
                }
            }
        }
        onFinished()
    }

    override fun onPartialResults(partialResults: Bundle?) {}

    override fun onEvent(eventType: Int, params: Bundle?) {}

}
