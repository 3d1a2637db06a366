package app.audio

import android.net.Uri
import android.util.Log
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import com.dalriza.sanatan.SanatanApplication
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Wraps a Media3 (ExoPlayer) instance and exposes its playback state.
 */
class MediaPlayerContext {
    
    /**
     * The underlying Media3 instance.
     */
    val player: ExoPlayer

    // Coroutine scope tied to this context
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    
    // Internal playback loop job
    var playJob: Job? = null
    
    // URI of the media currently loaded
    var loadedUri: Uri? = null

    init {
        val context = SanatanApplication.getInstance()
        player = ExoPlayer.Builder(context).build()
        player.playWhenReady = false

        // Add listener for state changes
        player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                setPlaying(isPlaying)
            }

            override fun onPlaybackStateChanged(@Player.State playbackState: Int) {
                if (playbackState == Player.STATE_READY) {
                    val dur = player.duration
                    // The duration is negative while unknown; clamp it to 0
                    duration.longValue = if (dur < 0L) 0L else dur
                }
                if (playbackState == Player.STATE_ENDED) {
                    // Rewind shortly after playback ends, then stop or replay
                    scope.launch {
                        // Runs on the main dispatcher 50 ms after the end event, so the rewind and
                        // the stop or replay happen outside the listener callback.
                        delay(50L)
                        seekTo(0)

                        if (!looping){
                            setActive(false)
                            pause()
                        }else{
                            player.seekTo(player.currentMediaItemIndex, 0L)
                            player.playWhenReady = true
                        }

                    }
                }
            }

            // track video aspect ratio
            override fun onVideoSizeChanged(size: VideoSize) {
                try{
                    // A zero or negative dimension counts as 1, so the ratio is never infinite or
                    // NaN: 1920x1080 gives about 1.78, and 0x0 gives 1.0.
                    val w = if (size.width> 0) size.width else 1
                    val h = if (size.height> 0) size.height else 1
                    aspectRatio.floatValue =  w.toFloat() / h.toFloat()
                }catch(th: Throwable){}
            }
        })
    }

    /**
     * Whether this context is currently marked as active.
     */
    private val _activeState = mutableStateOf(false)
    fun isActive(): Boolean = _activeState.value
    fun setActive(state: Boolean) { _activeState.value = state }

    // Loop state
    var looping: Boolean = false

    /**
     * Loads a new media item into the player.
     */
    fun loadVideo(uri: Uri,  newAspectRatio: Float) {
        try{
            // use the given aspect ratio until the video reports its size
            aspectRatio.floatValue = newAspectRatio

            // remember the requested uri
            currentUri = uri

            // For the same uri the player is not prepared again and watched time is kept. The
            // aspect ratio and currentUri above are still updated.
            if (loadedUri == uri) return

            val item = MediaItem.fromUri(uri)
            player.setMediaItem(item)
            player.prepare()
            loadedUri = uri
            // Post duration explicitly if ExoPlayer can already tell it
            val dur = player.duration
            // If the duration is still unknown here, it becomes 0. The STATE_READY branch in the
            // listener posts the real value later.
            duration.longValue = if (dur < 0L) 0L else dur
            // Watched time starts over only when a different uri is loaded.
            watchedMs.longValue = 0L

            player.repeatMode = if (looping) ExoPlayer.REPEAT_MODE_ONE else ExoPlayer.REPEAT_MODE_OFF
            player.volume = if (volumeOn) 1f else 0f
        }catch(e: Exception){
            Log.e("MediaPlayerContext", "Error in loadVideo", e)
        }
    }

    /**
     * Kotlin sets these up after the init block above, so init must not read them directly. The
     * listener reads them only inside its callbacks.
     */
    val position = mutableLongStateOf(0L)
    private val watchedMs = mutableLongStateOf(0L)
    val duration = mutableLongStateOf(0L)

    var currentUri: Uri? = null
    var released = false
    val playingState = mutableStateOf(false)
    val aspectRatio = mutableFloatStateOf(1f)
    var volumeOn = true
    private var lastTickMs: Long = System.currentTimeMillis()

    private suspend fun runLoop() {
        // Resetting the baseline keeps time spent stopped out of the watched total.
        lastTickMs = System.currentTimeMillis()
        try {
            while (!released) {
                // The loop ends once playback is no longer requested; buffering keeps it running.
                if (!player.playWhenReady) break
                setPlaying(player.isPlaying)

                val p = player.currentPosition
                position.longValue = if (p < 0L) 0L else p
                val now = System.currentTimeMillis()
                // Adds the wall-clock time between ticks while playing. Ticks at 1000 and 1200 ms add 200 ms.
                if (player.isPlaying) watchedMs.longValue = watchedMs.longValue + (now - lastTickMs)
                lastTickMs = now
                delay(200)
            }
        } catch (e: CancellationException) {
            // expected when pause() or play() cancels the loop job
        } catch (t : Throwable){
            Log.e("MediaPlayerContext", "Error in runLoop", t)
        } finally {
            // Runs on every exit, including cancellation, so the playing flag is cleared.
            setPlaying(false)
        }
    }

    /**
     * Adds the time played since the last tick to the watched time.
     */
    fun release() {
        scope.launch {
            val now = System.currentTimeMillis()
            // If the clock moved backwards, the gap counts as 0 rather than lowering the total.
            val delta = now - lastTickMs
            watchedMs.longValue = watchedMs.longValue + if (delta > 0L) delta else 0L
        }
    }

    /**
     * Starts playback.
     */
    fun play() {
        if (released) return
        try {
            player.repeatMode = if (looping) ExoPlayer.REPEAT_MODE_ONE else ExoPlayer.REPEAT_MODE_OFF
            player.volume = if (volumeOn) 1f else 0f

            Log.e("MARLOW", currentUri.toString())
            if (currentUri !=null){
                // The media is reloaded only when the requested uri differs from the loaded one,
                // and the current aspect ratio is kept.
                if (loadedUri != currentUri){
                    Log.e("MARLOW", currentUri.toString())
                    loadVideo(currentUri!!, aspectRatio.floatValue)
                }
            }

            player.playWhenReady = true

            player.playWhenReady = true
            // The previous loop is cancelled first, so that two loops never add the same time
            // twice.
            playJob?.cancel()
            playJob = scope.launch { runLoop() }
        } catch (t : Throwable){
            Log.e("MediaPlayerContext", "Error on play()", t)
        }
    }

    /**
     * Pauses playback.
     */
    fun pause() {
        try {
            // The flag is cleared at once instead of waiting for onIsPlayingChanged.
            setPlaying(false)
            player.playWhenReady = false
            playJob?.cancel()
        } catch (t: Throwable) {
            Log.e("MediaPlayerContext", "Error on pause()", t)
        }
    }

    /**
     * Seeks to a given position.
     */
    fun seekTo(positionMs: Int) {
        // An Int limits the target to 2,147,483,647 ms, about 24.8 days.
        val targetMs = positionMs.toLong()
        try {
            // The position is shown right away, before the player finishes seeking.
            position.longValue = positionMs.toLong()
            player.seekTo(player.currentMediaItemIndex,  targetMs)
        } catch (t: Throwable) {
            Log.e("MediaPlayerContext", "seekTo failed", t)
        }
    }

    /** Pauses a playing player, else starts it. */
    fun togglePlay() = if (player.isPlaying) pause() else play()

    fun setPlaying(state: Boolean) {
        playingState.value = state
    }
}
