/*
 * Suspend callback that sets the transition's target state to the captured visible flag and
 * ignores its argument.
 */
package app.screen

import androidx.compose.animation.core.MutableTransitionState

public class VisibilityUpdater(
    private val visibleState: MutableTransitionState<Boolean>,
    private val visible: Boolean
) : suspend (Any?) -> Unit {
    override suspend fun invoke(p1: Any?) {
        visibleState.targetState = visible
    }
}
