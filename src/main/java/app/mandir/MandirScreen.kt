/*
 * Reports how long a temple page stays on screen by observing the lifecycle of the composition's
 * owner.
 */
package app.mandir

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlin.jvm.internal.Ref

/**
 * Time spent on a temple page: the start is taken on resume, and the time since then is sent
 * (STORY_SEEN, type MANDIR) on pause and when the page leaves composition. A zero start means
 * nothing is pending.
 */
@Composable
fun LifecycleEffect(screen: MandirDetailScreen) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the owner: a new owner disposes the old observer, which reports its time, and
    // starts again with nothing pending.
    DisposableEffect(lifecycleOwner) {
        // A plain holder that the observer and onDispose share; writing to it causes no
        // recomposition.
        val startTime = Ref.LongRef()
        val report = {
            if (startTime.element != 0L) {
                val spent = (System.currentTimeMillis() - startTime.element).toDouble()
                // Cleared before sending, so a pause followed by dispose sends only once. Example:
                // resume at 1000 ms and pause at 4000 ms sends 3000.0, and the later dispose sends
                // nothing.
                startTime.element = 0L
                SendMandirTimeCoroutine(screen.post._id, screen.getUserId(), spent)
            }
        }
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> startTime.element = System.currentTimeMillis()
                Lifecycle.Event.ON_PAUSE -> report()
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            // The observer is removed first so no event can restart the timer. After that, any
            // time since the last resume is sent.
            lifecycleOwner.lifecycle.removeObserver(observer)
            report()
        }
    }
}
