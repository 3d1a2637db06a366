package app.camera

import androidx.compose.runtime.DisposableEffectResult

/**
 * A Dispose-effect that invokes the callback on dispose once the controller's timer has reached zero.
 */
class IdleCallbackListener(
    private val controller: CameraController,
    private val onIdleCallback: () -> Unit,
) : DisposableEffectResult {
    override fun dispose() {
        // 0 means the countdown finished; any other value means it was left early, so nothing is
        // captured.
        if (controller.timerSeconds.intValue == 0) {
            onIdleCallback()
        }
    }
}
