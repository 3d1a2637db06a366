/*
 * Holds per-post viewer settings and an optional MediaPlayerContext, built by two factories
 * remembered on the post's rememberId. The full-screen factory creates a looping player with sound
 * only for MP4 posts. The inline factory always creates a muted, looping player.
 */
package app.audio

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.ContentScale
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.SimpleDfile

class ViewerContext(mainDfile: Post) {
  var playerContext: MediaPlayerContext? = null
  val post: Post = mainDfile
  val dfile: SimpleDfile? = mainDfile.dfile
  var autoPlay: Boolean = true
  var scale: ViewerScale = ViewerScale.SMALL
  var contentScale: ContentScale = ContentScale.Crop
  /**
   * Passed to the native player as its progress-reporting flag.
   */
  var visible: Boolean = true

  init {
    // State object that is created but never kept
    mutableStateOf<Any?>(null)
  }

  companion object Factory {
    @Composable
    fun rememberViewerContext(message: Post, playing: Boolean = true): ViewerContext {
      val rememberId = message.rememberId
      // Remembered per rememberId, so the context and its player survive recomposition and are
      // rebuilt for a new post.
      return remember(rememberId) {
        val viewerContext = ViewerContext(message)
        viewerContext.scale = ViewerScale.FULL
        viewerContext.autoPlay = true
        // This is an exact match; other video types get no player, so VideoViewer shows only the
        // thumbnail.
        if (message.content_type == "video/mp4") {
          val player = MediaPlayerContext()
          player.setPlaying(playing)
          player.looping = true
          player.volumeOn = true
          viewerContext.playerContext = player
        }
        viewerContext
      }
    }

    @Composable
    fun rememberInlineViewerContext(post: Post): ViewerContext {
      val rememberId = post.rememberId
      return remember(rememberId) {
        val viewerContext = ViewerContext(post)
        // Autoplay is off, yet the player is still marked playing, with sound off.
        viewerContext.autoPlay = false
        val player = MediaPlayerContext()
        player.setPlaying(true)
        player.looping = true
        player.volumeOn = false
        viewerContext.playerContext = player
        viewerContext
      }
    }
  }
}
