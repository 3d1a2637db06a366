/*
 * Stops and then releases a MediaPlayer when its disposable effect ends.
 */
package app.audio

import android.media.MediaPlayer
import androidx.compose.runtime.DisposableEffectResult

class PlayerReleaser(private val player: MediaPlayer) : DisposableEffectResult {
    override fun dispose() {
        player.stop()
        player.release()
    }
}
