/*
 * Frees the given MediaPlayer once the owning Compose DisposableEffect leaves composition.
 */
package app.astro.rashi

import android.media.MediaPlayer
import androidx.compose.runtime.DisposableEffectResult

class MediaPlayerReleaser(private val player: MediaPlayer) : DisposableEffectResult {
    override fun dispose() = player.release()
}
