/*
 * Fetches a weight for the language off the main thread, caches it as JSON in shared preferences,
 * then stores a problem post and publishes the weight; fail is invoked afterwards in every case.
 */
package app.mantra

import androidx.compose.runtime.MutableState
import androidx.core.content.edit
import app.core.sharedPreferences
import com.dalriza.sanatan.data.MantraWeight
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchWeightCoroutine(
    fail: () -> Unit,
    lang: String,
    viewModel: SuggestedMantraScreen,
    weightState: MutableState<MantraWeight?>,
) {
    try {
        // A null result skips both the cache write and the post selection.
        withContext(Dispatchers.IO) {
            fetchWeightResult(lang)
        }?.also {
            sharedPreferences.edit {
                putString("SANATAN_MANTRA_WEIGHT", it.toJson())
            }
            withContext(Dispatchers.IO) {
                storeProblemPostCoroutine(viewModel, it, weightState)
            }
        }
    } catch (e: Exception) {
        // Errors are ignored; the callback below still runs.
    } finally {
        fail()
    }
}
