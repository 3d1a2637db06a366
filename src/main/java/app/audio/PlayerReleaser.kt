package app.audio

import android.util.Log
import androidx.compose.runtime.DisposableEffectResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PlayerReleaser(
  private val postId: String,
  private val reportable: Boolean,
  private val videoContext: MediaPlayerContext
) : DisposableEffectResult {
  override fun dispose() {
    val s = postId
    // Reporting needs a non-empty post id and runs on IO, separately from the release below.
    if (s.length > 0 && reportable) {
      CoroutineScope(Dispatchers.IO).launch { PlaybackReporter(s, videoContext).run(this) }
    }
    try {
      videoContext.release()
    } catch (e: Throwable) {
      // If release() throws, none of the player state below is touched.
      return
    }
    val player = videoContext.player
    try {
      videoContext.position.value = player.currentPosition
      val l = player.duration
      // A negative duration is stored as 0.
      val l1 = if (l < 0L) 0L else l
      videoContext.duration.value = l1
      videoContext.pause()
      try {
        // released is set before the player is stopped; release() above already added the watched time.
        videoContext.released = true
        videoContext.playJob?.cancel()
        player.stop()
        player.release()
      } catch (e: Throwable) {
        Log.e("MediaPlayerContext", "Error on release()", e)
      }
    } catch (e: Throwable) {
    }
  }
}
