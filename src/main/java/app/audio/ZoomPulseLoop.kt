/*
 * Animates a double-tap zoom. It applies up to 30 fixed zoom steps around a start point, 5 ms
 * apart, and stops early if the enabled flag is cleared.
 */
package app.audio

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.delay

class ZoomPulseLoop(
    private val startOffset: Offset,
    private val startScale: Float,
    private val enabled: MutableState<Boolean>,
    private val width: Float,
    private val height: Float,
    private val scaleState: MutableFloatState,
    private val offsetState: MutableState<Offset>
) {
    suspend fun run() {
        for (i in 1..30) {
            if (!enabled.value) break
            // The direction is fixed by the starting scale. From 1, thirty steps of 1.03 reach
            // about 2.43. From 2 or more, thirty steps of 0.95 shrink by about 0.21, and
            // applyZoomAndPan clamps the result at 1.
            val zoomChange = if (startScale < 2f) 1.03f else 0.95f
            applyZoomAndPan(
                width,
                height,
                scaleState,
                offsetState,
                startOffset,
                zoomChange,
                Offset.Zero
            )
            delay(stepDelayMs)
        }
        // Clearing the flag at the end lets the next double tap set it again and restart the
        // pulse.
        enabled.value = false
    }

    private val stepDelayMs = 5L
}
