/*
 * Mirrors MediaController events into MusicBasePlayer state. Playback-state changes set the
 * buffering and ended flags, item transitions update index and currentId and reset position, and
 * play/pause changes update playWhenReady.
 */
package app.mantra

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.session.MediaController

class PlayerEventListener(
    private val player: MusicBasePlayer,
    private val controller: MediaController
) : Player.Listener {



    override fun onPlaybackStateChanged(playbackState: Int) {
        // IDLE counts as buffering too. ENDED makes this false and sets endedState, which only
        // setPlaylist clears.
        player.bufferingState.value =
            playbackState == Player.STATE_BUFFERING ||
                    playbackState == Player.STATE_IDLE
        if (playbackState == Player.STATE_READY)
            player.bufferingState.value = false
        if (playbackState == Player.STATE_ENDED)
            player.endedState.value = true
    }

    override fun onMediaItemTransition(
        mediaItem: MediaItem?,
        reason: Int
    ) {
        // The index is read from the controller, not from the mediaItem argument.
        player.index.intValue = controller.currentMediaItemIndex
        player.position.longValue = 0L
        player.currentId.value = controller.currentMediaItem?.mediaId ?: ""
    }
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // This field holds isPlaying, which stays false while buffering even when play has been
        // requested.
        player.playWhenReady.value = isPlaying
    }

}
