/*
 * Runs background audio playback as a Media3 session service: onCreate builds an ExoPlayer that
 * streams through a shared on-disk cache, requests audio focus, starts a watcher coroutine and
 * exposes the player through a MediaSession that accepts a custom SET_COUNT command. SET_COUNT
 * stores the jaap target in the shared stateOn state and switches the player between repeating one
 * item and not repeating. Listening time accumulates in playStartTime and playedMillis, and
 * updateCurrentMedia derives segment length from the player's duration. onDestroy closes any open
 * listening interval, sends the totals through flushStats, then gives up focus and releases the
 * player, session and scope.
 */
package com.dalriza.sanatan.core

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import androidx.compose.runtime.mutableIntStateOf
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.audio.playback.AudioFocusListener
import app.audio.playback.AudioPlayerListener
import app.audio.playback.MediaCache
import app.audio.playback.startWatcher
import app.repo.PostActionRepo
import app.repo.UserRepository

class AudioPlayerService : MediaSessionService() {

    var mediaSession: MediaSession? = null
    lateinit var player: ExoPlayer
    var audioManager: AudioManager? = null
    var audioFocusListener: AudioFocusListener? = null
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the watcher or other work;
     * onDestroy cancels the whole scope.
     */
    val serviceScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    var progressJob: Job? = null

    // ⚡ Tracking "seen" stats
    var currentMediaId: String? = null
    var durationMillis = 0L
    var classicPlays = 0
    var segmentHits = 0
    var segmentMillis = 0L

    /**
     * Elapsed-realtime timestamp of the current play run; onDestroy adds the interval since it
     * only when it is above zero.
     */
    var playStartTime: Long = 0L
    var playedMillis: Long = 0L
    var segmentCount = 0

    @JvmField var wasInitialized = false 

    companion object {
        /**
         * Process-wide jaap target written by SET_COUNT, starting at 1 so a single play does not
         * repeat.
         */
        @JvmField val stateOn = mutableIntStateOf(1)
        @JvmField val stateOff = mutableIntStateOf(0)
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? {
        return mediaSession
    }

    /**
     * Converts both totals to seconds (95_500 ms becomes 95.5) and does nothing when no user is
     * signed in. NonCancellable detaches the upload from serviceScope, so the cancel that follows
     * in onDestroy cannot stop it.
     */
    fun flushStats(mediaId: String) {
        val playedSeconds = playedMillis / 1000.0
        val durationSeconds = durationMillis / 1000.0
        val userId = UserRepository.instance.getCurrentUser()?._id ?: return

        serviceScope.launch(NonCancellable) {
            PostActionRepo.updateSeen(userId, mediaId, playedSeconds, durationSeconds)
        }
    }

    /**
     * totalTrackCount (the mantra's loop count) is read as a segment count and defaults to 1. With a
     * 600_000 ms duration and 4 segments, each segment is 150_000 ms.
     */
    fun updateCurrentMedia(mediaItem: MediaItem) {
        currentMediaId = mediaItem.mediaId
        segmentCount = mediaItem.mediaMetadata.totalTrackCount ?: 1
        // Ensure durationMillis is not negative before division
        val actualDuration = player.duration.coerceAtLeast(0L)
        durationMillis = actualDuration

        // Calculate segment length safely
        segmentMillis = if (segmentCount > 0 && actualDuration > 0) {
            actualDuration / segmentCount
        } else {
            0L
        }
    }

    @OptIn(androidx.media3.common.util.UnstableApi::class)
    override fun onCreate() {
        super.onCreate()
        // Keeps 2 to 15 seconds buffered; with time not prioritised, buffering can stop at the
        // byte target before the minimum is reached.
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                /* minBufferMs= */ 2_000,

                /* maxBufferMs= */ 15_000,

                /* bufferForPlaybackMs= */ 500,      // Start playing after 0.5s (Fast startup)

                /* bufferForPlaybackAfterRebufferMs= */ 1_000 // Resume after 1s
            )
            .setPrioritizeTimeOverSizeThresholds(false)
            .build()

        val playerBuilder = ExoPlayer.Builder(this)
            .setLoadControl(loadControl)

        // Shared on-disk cache for streamed media, created once
        val appContext = applicationContext
        // SimpleCache allows only one instance per directory, so the cache lives in MediaCache and
        // is built only the first time a service is created.
        if (!MediaCache.isInitialized) {
            val cacheDir = File(appContext.cacheDir, "media3_cache")
            val databaseProvider = StandaloneDatabaseProvider(appContext)
            MediaCache.cache = SimpleCache(cacheDir, NoOpCacheEvictor(), databaseProvider)
        }
        val upstreamFactory = DefaultDataSource.Factory(appContext)
        // FLAG_IGNORE_CACHE_ON_ERROR makes a read fall back to the network when the cache fails
        // instead of failing playback.
        val cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(MediaCache.cache)
            .setUpstreamDataSourceFactory(upstreamFactory)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

        player = playerBuilder
            .setMediaSourceFactory(
                DefaultMediaSourceFactory(cacheDataSourceFactory, DefaultExtractorsFactory())
            )
            .build().apply {
                addListener(AudioPlayerListener(this@AudioPlayerService, this))
            }

        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioFocusListener = AudioFocusListener(this)

        // Uses the stream-type form of the request with permanent gain; a denied request leaves
        // the player built but not auto-playing.
        val result = audioManager!!.requestAudioFocus(
            audioFocusListener!!,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        )

        if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            // Pause playback if audio focus is not granted
            player.playWhenReady = false
        }

        // Cancelling first ensures only one watcher coroutine runs for this service.
        progressJob?.cancel()
        progressJob = serviceScope.launch {
            startWatcher(this@AudioPlayerService)
        }

        val callback = object : MediaSession.Callback {
            // SET_COUNT, the jaap target of MusicBasePlayer.setCountPlay, is offered to every controller.
            override fun onConnect(session: MediaSession, controller: MediaSession.ControllerInfo): MediaSession.ConnectionResult {
                val commands = MediaSession.ConnectionResult.DEFAULT_SESSION_COMMANDS.buildUpon()
                    .add(SessionCommand("SET_COUNT", Bundle.EMPTY)).build()
                return MediaSession.ConnectionResult.AcceptedResultBuilder(session)
                    .setAvailableSessionCommands(commands).build()
            }

            override fun onCustomCommand(session: MediaSession, controller: MediaSession.ControllerInfo, customCommand: SessionCommand, args: Bundle): ListenableFuture<SessionResult> {
                if (customCommand.customAction == "SET_COUNT") {
                    // COUNT defaults to 1 when missing; for example 108 sets REPEAT_MODE_ONE while
                    // 1 turns repeating off. Any other custom action goes to the default handler.
                    stateOn.intValue = args.getInt("COUNT", 1)
                    // A jaap target above one repeats the mantra until the watcher has counted it.
                    player.repeatMode = if (stateOn.intValue > 1) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
                    return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
                }
                return super.onCustomCommand(session, controller, customCommand, args)
            }

        }

        mediaSession = MediaSession.Builder(this, player)
            .setCallback(callback)
            .build()
    }

    override fun onDestroy() {
        Log.e("DESTROY", currentMediaId.toString())
        // Closes the open listening run before flushing: with playedMillis 30_000, playStartTime
        // 100_000 and elapsedRealtime 160_000, the total sent is 90_000 ms.
        currentMediaId?.let { id ->
            if (playStartTime > 0L) {
                playedMillis += SystemClock.elapsedRealtime() - playStartTime
            }
            flushStats(id)
        }
        audioFocusListener?.let {
            audioManager?.abandonAudioFocus(it)
        }
        progressJob?.cancel()

        // Runs only when a session exists, and clearing mediaSession makes later onGetSession
        // calls return null.
        mediaSession?.run {
            player.release()
            release()
            mediaSession = null
        }
        serviceScope.cancel()
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        // Swiping the task away pauses playback before the superclass handles the removal.
        if (player.isPlaying) {
            player.playWhenReady = false
        }
        super.onTaskRemoved(rootIntent)
    }
}
