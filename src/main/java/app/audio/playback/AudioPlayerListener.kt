/*
 * Measures how long each media item actually plays and hands the total to the service when the
 * item ends or is replaced. Play time builds up in service.playedMillis from intervals that start
 * at service.playStartTime, where 0 means no interval is open. onIsPlayingChanged opens and closes
 * these intervals. The ended state and item transitions close any open interval and then call
 * flushStats. A transition also records a VIEW action for the new item and resets the per-item
 * counters that startWatcher uses.
 */
package app.audio.playback

import app.repo.PostActionRepo
import app.repo.UserRepository
import android.os.SystemClock
import android.util.Log
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.dalriza.sanatan.core.AudioPlayerService
import com.dalriza.sanatan.data.PostEventType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AudioPlayerListener(
    val service: AudioPlayerService, val player: ExoPlayer,
) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        // Once the player is ready, the service is told which item is current.
        if (playbackState == Player.STATE_READY) player.currentMediaItem
            ?.let {
                service.updateCurrentMedia(it)
            }
        if (playbackState == Player.STATE_ENDED) {
            service.currentMediaId?.let {
                Log.e("AUDIOPLAYER", "ENDED")
                // The open interval is closed before flushing, so the final stretch of play is
                // counted.
                if (service.playStartTime > 0) {
                    service.playedMillis += SystemClock.elapsedRealtime() - service.playStartTime
                    service.playStartTime = 0L
                }
                service.flushStats(it)
            }
        }
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // A repeat of the same id leaves the counters alone. A null item when no id is current
        // also returns here.
        if (mediaItem?.mediaId == service.currentMediaId) return

        service.currentMediaId?.let { oldId ->
            if (service.playStartTime > 0) {
                service.playedMillis += SystemClock.elapsedRealtime() - service.playStartTime
            }
            service.flushStats(oldId)
        }

        // The user and item ids are read on the calling thread. The action is sent only when both
        // are non-null.
        val userId = UserRepository.instance.getCurrentUser()
            ?._id
        val postId = mediaItem?.mediaId
        CoroutineScope(Dispatchers.IO).launch {
            if (userId != null && postId != null) PostActionRepo.updateNewAction(
                userId, postId, PostEventType.VIEW
            )

        }
        mediaItem?.let { service.updateCurrentMedia(it) }

        service.playedMillis = 0L
        // The start time is set only when player.isPlaying is true; otherwise it stays 0 for
        // onIsPlayingChanged to set.
        service.playStartTime = if (player.isPlaying) SystemClock.elapsedRealtime() else 0L
        // These counters feed startWatcher's progress count. They start again from zero for each
        // new item.
        service.segmentHits = 0
        service.classicPlays = 0

        AudioPlayerService.stateOff.intValue = 0
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            // An interval that is already open is kept, so a repeated true callback does not
            // restart it.
            if (service.playStartTime == 0L) service.playStartTime =
                SystemClock.elapsedRealtime()
        } else if (service.playStartTime > 0) {
            service.playedMillis += SystemClock.elapsedRealtime() - service.playStartTime
            service.playStartTime = 0L
        }
    }
}
