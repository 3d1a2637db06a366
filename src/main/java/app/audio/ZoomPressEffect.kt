/*
 * Starts the animated double-tap zoom. When the enabled flag is set, it records the current scale.
 * If the latest interaction is a press release, it also takes that press's position as the zoom
 * point. It then launches a ZoomPulseLoop in the given scope with these values. If the flag is
 * clear, invoking does nothing.
 */
package app.audio

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ZoomPressEffect(
    private val scope: CoroutineScope,
    private val enabled: MutableState<Boolean>,
    private val scaleState: MutableFloatState,
    private val pressState: State<Interaction?>,
    private val width: Float,
    private val height: Float,
    private val offsetState: MutableState<Offset>
) {
    operator fun invoke() {
        if (enabled.value) {
            val startScale = scaleState.floatValue
            val press = pressState.value
            val startOffset =
                if (press is PressInteraction.Release) press.press.pressPosition else Offset.Zero
            scope.launch {
                ZoomPulseLoop(
                    startOffset,
                    startScale,
                    enabled,
                    width,
                    height,
                    scaleState,
                    offsetState
                ).run()
            }
        }
    }
}
