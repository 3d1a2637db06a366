/*
 * Sets the shared processing flag, then hands the text state's value to onResult, letting the UI
 * show a processing view first.
 */
package app.share

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class DelayedResultCallback(onResult: (String) -> Unit, processing: MutableState<Boolean>, textState: MutableState<String>) {
    private val onResult: (String) -> Unit = onResult
    private val processing: MutableState<Boolean> = processing
    private val textState: MutableState<String> = textState

    suspend operator fun invoke() {
        processing.value = true
        val currentText = textState.value
        // A non-empty result is reported only after a short wait
        if (currentText != "") {
            delay(1500)
        }
        // Reads textState again, not currentText, so text changed during the delay is the text
        // reported.
        onResult.invoke(textState.value)
    }
}
