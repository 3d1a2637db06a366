package app.camera

import androidx.compose.runtime.DisposableEffectResult

/**
 * A Dispose-effect that closes the active recording when disposed.
 */
class CloseOnDisposeListener(private val controller: CameraController) : DisposableEffectResult {
    override fun dispose() {
        // With no active recording this call does nothing.
        controller.recording?.close()
    }
}
