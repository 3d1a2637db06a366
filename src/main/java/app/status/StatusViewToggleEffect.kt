package app.status

import app.audio.ViewerContext
import D1.y0_2

/** Plays the viewer's media only while enabled and visible. */
class StatusViewToggleEffect(
    private val controller: ViewerContext,
    private val isEnabled: Boolean,
    private val visibleState: y0_2<Boolean>
) : suspend (Ca.D_2) -> Unit {
    override suspend fun invoke(scope: Ca.D_2) {
        // A null player makes this a no-op; playback needs both flags true.
        controller.player?.setPlaying(isEnabled && visibleState.value)
    }
}
