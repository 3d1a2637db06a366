/*
 * Loads a downloaded file's share URI into the player once and raises the shared loaded flag, then
 * plays or pauses based on whether the player is active.
 */
package app.audio

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class AutoPlayTask(
  private val state: DownloadEntry,
  private val context: Context,
  private val videoContext: MediaPlayerContext,
  private val playing: MutableState<Boolean>
) {
  suspend fun run(scope: CoroutineScope) {
    val uri = state.getShareUri(context)
    if (uri != null && !playing.value) {
      videoContext.loadVideo(uri, 1.0f)
      playing.value = true
    }
    // Playing needs both a URI and an active player; otherwise a player already marked loaded is
    // paused.
    if (uri != null && videoContext.isActive()) {
      videoContext.play()
    } else if (playing.value) {
      videoContext.pause()
    }
  }
}
