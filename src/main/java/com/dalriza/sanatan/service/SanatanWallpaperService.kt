package com.dalriza.sanatan.service

import P3.E_2
import P3.M_2
import P3.O
import android.net.Uri
import android.service.wallpaper.WallpaperService
import android.util.Log
import android.view.SurfaceHolder
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.c_2
import app.actions.SupportUtils
import java.io.File

class SanatanWallpaperService : WallpaperService() {
    override fun onCreateEngine(): Engine {
        return LiveEngine()
    }

    /**
     * Plays the saved live-wallpaper video on the wallpaper surface. The player follows surface
     * and visibility changes.
     */
    inner class LiveEngine : Engine(), SurfaceHolder.Callback {
        var player: c_2? = null
        var videoUri: Uri? = null
        var activeHolder: SurfaceHolder? = null

        @Override
        override fun isVisible(): Boolean {
            // Reports visible only while a surface holder exists. The error handler uses this
            // before resuming playback.
            return surfaceHolder != null && super.isVisible()
        }

        @Override
        override fun onCreate(surfaceHolder: SurfaceHolder?) {
            super.onCreate(surfaceHolder)
            surfaceHolder?.addCallback(this)
            this.activeHolder = surfaceHolder
            val exoPlayer = ExoPlayer.b_2(baseContext).a()
            exoPlayer.apply {
                j(0f)
                V(1)
                // Video scaling mode for the video renderer
                e1()
                a0 = 2
                U0(2, 4, 2)
            }
            exoPlayer.n.a(object : O.c_2 {
                override fun m(error: M_2) {
                    Log.e("LiveWallpaper", "Player error: ${error.b()}")
                    // After a player error the last video uri is loaded again. Nothing happens if
                    // no video was ever set.
                    videoUri?.let { uri ->
                        exoPlayer.r(E_2.c(uri))
                        exoPlayer.i()
                        if (isVisible()) {
                            exoPlayer.K(true)
                        }
                    }
                }
            })
            player = exoPlayer
            val preferences = SupportUtils.sharedPreferences
            // The file name comes from the saved post id, so id "42" reads filesDir/42.mp4.
            // Without an id or a readable file, the player stays created but has no media.
            val postId = preferences.getString("SANATAN_LIVEWALLPAPER_ID", "") ?: ""
            if (postId.isEmpty()) {
                Log.e("LiveWallpaper", "Empty post ID")
                return
            }
            val filepath = File(filesDir, "$postId.mp4")
            if (!filepath.exists() || !filepath.canRead()) {
                Log.e("LiveWallpaper", "File missing/unreadable: ${filepath.absolutePath}")
                return
            }
            videoUri = Uri.fromFile(filepath)
            player?.apply {
                d()
                r(E_2.c(videoUri!!))
                i()
                K(true)
            }
            // activeHolder is null when onCreate got no holder. surfaceCreated attaches one later.
            activeHolder?.let { holder ->
                player?.Y0(holder)
            }
        }

        @Override
        override fun onDestroy() {
            super.onDestroy()
            // runCatching keeps a failed callback removal from skipping the player release below.
            runCatching { activeHolder?.removeCallback(this) }
            player?.apply {
                A0()
                a()
            }
            player = null
            activeHolder = null
        }

        @Override
        override fun onSurfaceChanged(surfaceHolder: SurfaceHolder, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(surfaceHolder, format, width, height)
            player?.Y0(surfaceHolder)
        }

        @Override
        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            val player = player ?: return
            if (visible) {
                activeHolder?.let {
                    player.Y0(it)
                }
                player.K(true)
            } else player.K(false)
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

        override fun surfaceCreated(holder: SurfaceHolder) {
            activeHolder = holder
            player?.Y0(holder)
            player?.K(true)
        }

        /**
         * Clears activeHolder so later visibility changes do not reattach a destroyed surface.
         * surfaceCreated sets it again.
         */
        override fun surfaceDestroyed(holder: SurfaceHolder) {
            try {
                player?.A0()
                activeHolder = null
            } catch (e: Exception) {
            }
        }
    }
}
