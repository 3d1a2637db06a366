/*
 * Plays audio inside Compose: one composable plays a raw resource, and the other plays a post's
 * attachment file once it exists on disk. Each MediaPlayer is kept with remember and is stopped
 * and released when the composable leaves composition.
 */
package app.audio

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.repo.PostRepo
import app.audio.playback.UploadDownloadManager
import com.dalriza.sanatan.data.DownloadState
import com.dalriza.sanatan.data.Post
import java.io.File

@Composable
fun playRawAudio(resId: Int, onComplete: () -> Unit, loop: Boolean) {
    val context = LocalContext.current
    // The player is built once per composition, so recomposition never restarts playback.
    val player = remember {MediaPlayer.create(context, resId).apply {
        isLooping = loop
    }}
    // A Unit key runs this setup only once, on first composition.
    LaunchedEffect(Unit) {
        val volume = (1 - Math.log(0.0) / Math.log(100.0)).toFloat()
        player.setVolume(volume, volume)
        player.setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
        player.setOnCompletionListener(SingleCompletionListener(onComplete))
        player.start()
    }

    DisposableEffect(Unit){
        onDispose { player.stop(); player.release() }
    }
}

@Composable
fun playPostAudio(post: Post, maxLoops: Int, onComplete: () -> Unit) {
    val context = LocalContext.current
    val loopCount = remember { mutableStateOf(0) }
    // The lookup is rebuilt only when the post id changes, and the state is null until the first
    // value arrives.
    val postLive = remember(post._id) { PostRepo.getPostById(post._id) }.observeAsState(null)
    val uri = remember { mutableStateOf<Uri?>(null) }

    // This runs again whenever the observed post's rememberId changes.
    LaunchedEffect(postLive.value?.rememberId){
        postLive.value?.let { postValue ->
            val extension = postValue.dfile?.extension ?: ""
            val file =
                if(postValue.downloadState == DownloadState.TO_DOWNLOAD.value) { null } else {
                    File(context.filesDir, "${postValue._id}.${extension}") }
            if (file == null) {
                UploadDownloadManager.instance.getAttachment(postValue)
            }
            // A uri is published only if the file <id>.<extension> really exists in filesDir;
            // otherwise nothing plays.
            uri.value = if(file != null && file.exists()) {
                Uri.fromFile(file)
            } else { null }
        }
    }
    // A player is created only once a uri is available.
    remember(uri.value) { uri.value }?.let { uriValue ->
        val player = remember {
            // create returns null if the file can't be opened, so later calls on the player use ?.
            MediaPlayer.create(context, uriValue)?.apply {
                setVolume(1f, 1f)
                setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
                // The listener gets onComplete, maxLoops, this player and the shared loopCount
                // state.
                setOnCompletionListener(PlaybackCompletionListener(onComplete, maxLoops, this, loopCount))
                start()
            }
        }

        DisposableEffect(Unit){
            onDispose { player?.stop(); player?.release() }
        }
    }
}
