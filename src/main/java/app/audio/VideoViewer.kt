/*
 * Shows a video post as a full-size thumbnail and lays a native player over it once the file is
 * ready. VideoViewer draws the preview and runs AutoPlayTask, which loads the share URI and raises
 * the loaded flag; only then is NativeVideoPlayer composed. That composable binds the shared
 * MediaPlayerContext to a PlayerView, plays or pauses as the active state changes, and registers
 * disposers that detach the lifecycle observer and release the player.
 */
package app.audio

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.ui.PlayerView
import com.dalriza.sanatan.data.DownloadState
import com.dalriza.sanatan.data.SimpleDfile
import java.io.File

@Composable
fun NativeVideoPlayer(videoContext: MediaPlayerContext, postId: String, reportProgress: Boolean) {
  val lifecycleOwner = LocalLifecycleOwner.current
  // Read once per player context, so a later change of currentUri on the same context does not
  // reload the video.
  val uri = remember(videoContext) { videoContext.currentUri }
  LaunchedEffect(uri, videoContext) {
    if (uri != null) {
      try {
        videoContext.loadVideo(uri, videoContext.aspectRatio.value)
      } catch (e: Throwable) {
      }
    }
  }
  // Used as a key, so the effect below runs play or pause again whenever this value changes
  // between recompositions.
  val autoPlay = videoContext.isActive()
  LaunchedEffect(autoPlay, videoContext) {
    val active = videoContext.isActive()
    try {
      if (active) {
        videoContext.play()
      } else {
        videoContext.pause()
      }
    } catch (e: Throwable) {
    }
  }
  // The view only displays the player; with useController false the built-in controls are hidden.
  AndroidView(factory = { PlayerView(it).apply { player = videoContext.player; useController = false } })
  DisposableEffect(lifecycleOwner, videoContext) {
    val observer = StopLifecycleObserver(videoContext)
    lifecycleOwner.lifecycle.addObserver(observer)
    LifecycleDisposer(lifecycleOwner, observer)
  }
  // Keyed on Unit, so release and progress reporting happen only when this player leaves the
  // composition.
  DisposableEffect(Unit) {
    PlayerReleaser(postId, reportProgress, videoContext)
  }
}

@Composable
fun VideoViewer(viewerContext: ViewerContext, dfile: SimpleDfile) {
  val post = viewerContext.post
  val state = rememberDfileState(post, dfile)
  val value = state.thumbnail.value
  val rememberId = post.rememberId
  // Starts false for each post and is set by AutoPlayTask after loading; until then no player is
  // composed over the thumbnail.
  val loaded = remember(rememberId) { mutableStateOf(false) }
  val player = viewerContext.playerContext
  Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
    Image(
      painter = value,
      contentDescription = state.dfile.name,
      modifier = Modifier.fillMaxSize(),
      contentScale = viewerContext.contentScale
    )
    if (loaded.value && player != null) {
      // The viewer's visible flag decides whether watch progress is reported on release.
      NativeVideoPlayer(player, post._id, viewerContext.visible)
    }
    val context = LocalContext.current
    if (player != null) {
      // Runs again when the post changes or the player switches between active and inactive.
      LaunchedEffect(rememberId, player.isActive()) {
        AutoPlayTask(state, context, player, loaded).run(this)
      }
    }
    // Shows the downloaded medium-size preview while the video is not playing
    LaunchedEffect(rememberId) {
      val post0 = state.post
      val bitmap: Bitmap?
      if (post0.downloadState != DownloadState.TO_DOWNLOAD.value) {
        val s = post0._id + "_MEDIUM.webp"
        val file = File(context.filesDir, s)
        if (file.exists()) {
          bitmap = BitmapFactory.decodeFile(file.path)
        } else {
          bitmap = null
        }
      } else {
        bitmap = null
      }
      if (bitmap != null) {
        state.thumbnail.value = BitmapPainter(bitmap.asImageBitmap())
      }
    }
  }
}
