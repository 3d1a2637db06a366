/*
 * Live wallpaper that loops a locally stored MP4 as the background. Each engine builds a muted
 * ExoPlayer in onCreate, looks up a post id in shared preferences and plays filesDir/<id>.mp4 on
 * its surface. Playback follows wallpaper visibility, and the surface callbacks keep the player
 * attached to whichever holder is current. A player listener retries a failed video, and onDestroy
 * releases the player.
 */
package com.dalriza.sanatan.service

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import android.net.Uri
import android.service.wallpaper.WallpaperService
import android.util.Log
import android.view.SurfaceHolder
import androidx.media3.exoplayer.ExoPlayer
import app.core.sharedPreferences
import java.io.File

class SanatanWallpaperService : WallpaperService() {
    /**
     * Each call yields an independent engine with its own player, and the system may run several
     * at once, for example for a preview.
     */
    override fun onCreateEngine(): Engine {
        return LiveEngine()
    }

    inner class LiveEngine : Engine(), SurfaceHolder.Callback {
        /**
         * The player is null before onCreate and after onDestroy, and each engine method reaches
         * it through ?. or an early return.
         */
        var player: ExoPlayer? = null
        /**
         * videoUri stays null when the post id is empty or the file is missing.
         */
        var videoUri: Uri? = null
        var activeHolder: SurfaceHolder? = null

        @Override
        override fun isVisible(): Boolean {
            // Reports visible only when the engine also has a surface holder.
            return surfaceHolder != null && super.isVisible()
        }

        @Override
        override fun onCreate(surfaceHolder: SurfaceHolder?) {
            super.onCreate(surfaceHolder)
            surfaceHolder?.addCallback(this)
            this.activeHolder = surfaceHolder
            val exoPlayer = ExoPlayer.Builder(baseContext).build()
            exoPlayer.apply {
                // Muted and repeating one item, so the video loops silently without end.
                volume = 0f
                repeatMode = Player.REPEAT_MODE_ONE
                // Video scaling mode for the video renderer
                videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
            }
            exoPlayer.addListener(object : Player.Listener {
                private var retried = false

                override fun onPlaybackStateChanged(playbackState: Int) {
                    if (playbackState == Player.STATE_READY) retried = false
                }

                override fun onPlayerError(error: PlaybackException) {
                    Log.e("LiveWallpaper", "Player error: ${error.errorCodeName}")
                    // After a player error the last video uri is loaded again once, until playback
                    // becomes ready again. Nothing happens if no video was ever set.
                    if (retried) return
                    retried = true
                    videoUri?.let { uri ->
                        exoPlayer.setMediaItem(MediaItem.fromUri(uri))
                        exoPlayer.prepare()
                        if (isVisible()) {
                            exoPlayer.playWhenReady = true
                        }
                    }
                }
            })
            player = exoPlayer
            val preferences = sharedPreferences
            // A missing preference and a null value both become an empty id, which ends setup with
            // the player built but no media loaded.
            val postId = preferences.getString("SANATAN_LIVEWALLPAPER_ID", "") ?: ""
            if (postId.isEmpty()) {
                Log.e("LiveWallpaper", "Empty post ID")
                return
            }
            // For post id "abc" the file read is filesDir/abc.mp4.
            val filepath = File(filesDir, "$postId.mp4")
            if (!filepath.exists() || !filepath.canRead()) {
                Log.e("LiveWallpaper", "File missing/unreadable: ${filepath.absolutePath}")
                return
            }
            videoUri = Uri.fromFile(filepath)
            player?.apply {
                stop()
                setMediaItem(MediaItem.fromUri(videoUri!!))
                prepare()
                playWhenReady = true
            }
            // The holder from onCreate is attached right away, and surfaceCreated and
            // onSurfaceChanged attach a replacement surface later.
            activeHolder?.let { holder ->
                player?.setVideoSurfaceHolder(holder)
            }
        }

        @Override
        override fun onDestroy() {
            super.onDestroy()
            // runCatching keeps a failing removeCallback from skipping the player release below.
            runCatching { activeHolder?.removeCallback(this) }
            player?.apply {
                clearVideoSurface()
                release()
            }
            // Clearing the fields makes any later surface or visibility callback a no-op.
            player = null
            activeHolder = null
        }

        @Override
        override fun onSurfaceChanged(surfaceHolder: SurfaceHolder, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(surfaceHolder, format, width, height)
            // Reattaching on each size or format change keeps the player rendering to the current
            // surface.
            player?.setVideoSurfaceHolder(surfaceHolder)
        }

        @Override
        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            val player = player ?: return
            // When shown, the surface is reattached and playback resumes. When hidden, playback
            // only pauses, so the loaded media and its position are kept.
            if (visible) {
                activeHolder?.let {
                    player.setVideoSurfaceHolder(it)
                }
                // A video that failed again after its one retry is tried once more when shown.
                if (player.playerError != null) player.prepare()
                player.playWhenReady = true
            } else player.playWhenReady = false
        }

        /**
         * Surface size changes are handled in onSurfaceChanged instead.
         */
        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

        override fun surfaceCreated(holder: SurfaceHolder) {
            activeHolder = holder
            player?.setVideoSurfaceHolder(holder)
            // Playback starts here without checking isVisible(), and onVisibilityChanged(false)
            // pauses it again.
            player?.playWhenReady = true
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            // Detaching the player before the surface is gone stops it from rendering into a
            // released surface.
            try {
                player?.clearVideoSurface()
                activeHolder = null
            } catch (e: Exception) {
            }
        }
    }
}
