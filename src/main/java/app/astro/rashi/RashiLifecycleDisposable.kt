/*
 * Cleans up a DisposableEffect that tracks time spent on a rashi. It detaches the lifecycle
 * observer and, if a resume timestamp is still pending, reports that time through
 * RashiTimeSendTask on the IO dispatcher.
 */
package app.astro.rashi

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dalriza.sanatan.data.Rashi
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

public final class RashiLifecycleDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleObserver,
    private val resumeTime: Ref.LongRef,
    private val component: RashiComponent,
    private val rashi: Rashi,
    private val userId: Long
) : DisposableEffectResult {

    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
        // Report the time still pending since the last resume
        if (resumeTime.element != 0L) {
            // Launched in a new scope that is not tied to composition, so the report still runs
            // after the effect has left.
            CoroutineScope(Dispatchers.IO).launch {
                RashiTimeSendTask(
                    resumeTime,
                    component,
                    rashi,
                    userId
                )()
            }
        }
    }
}
