/*
 * Compose pointer handler that wraps the screen size and the shared scale and offset states in a
 * new ValueCombiner each time it is invoked. It then runs the zoom gesture loop on that
 * ValueCombiner for this pointer scope.
 */
package app.audio

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class ZoomPointerHandler(
    private val width: Float,
    private val height: Float,
    private val scaleState: MutableFloatState,
    private val offsetState: MutableState<Offset>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        val state = ValueCombiner(width, height, scaleState, offsetState)
        ZoomGestureLoop(state).run(this)
    }
}
