/*
 * Ends a bottom sheet drag by dismissing the sheet or snapping it back to rest.
 */
package app.screen

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

class BottomSheetDragCallback(
    private val onDismiss: () -> Unit,
    private val offsetState: MutableState<Dp>,
    private val sheetState: MutableFloatState
) {
    suspend operator fun invoke(scope: CoroutineScope, velocity: Float) {
        // Dismisses only past 100 dp; a drag of 100 dp or less resets both offsets to zero.
        if (offsetState.value > 100.dp) {
            onDismiss()
        } else {
            offsetState.value = 0.dp
            sheetState.floatValue = 0f
        }
    }
}
