package app.screen

public class VisibilityUpdater(
    private val visibleState: app.animation.L_2<Boolean>,
    private val visible: Boolean
) : suspend (Any?) -> Unit {
    /**
     * The argument is ignored, and the fixed visible flag is always written into the state.
     */
    override suspend fun invoke(p1: Any?) {
        visibleState.z.value = visible
    }
}
