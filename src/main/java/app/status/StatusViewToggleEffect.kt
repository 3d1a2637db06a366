/*
 * Suspend effect that sets the viewer's player active from two flags, reading visibleState once
 * per run.
 */
package app.status

import androidx.compose.runtime.MutableState
import app.audio.ViewerContext
import kotlinx.coroutines.CoroutineScope

/** Plays the viewer's media only while enabled and visible. */
class StatusViewToggleEffect(
    private val controller: ViewerContext,
    private val isEnabled: Boolean,
    private val visibleState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null playerContext skips the call.
        controller.playerContext?.setActive(isEnabled && visibleState.value)
    }
}
