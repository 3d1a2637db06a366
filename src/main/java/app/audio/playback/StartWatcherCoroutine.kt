/*
 * Polls the playback position every 50 ms, turns it into a progress count stored in stateOff, and
 * moves playback on once that count reaches stateOn. The position is split into segments of
 * segmentMillis. When the segment index drops below the last value seen, the item is taken to have
 * looped and classicPlays grows. The loop stops when the scope is cancelled.
 */
package app.audio.playback

import com.dalriza.sanatan.core.AudioPlayerService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.startWatcher(service: AudioPlayerService) {
    while(isActive) {
        delay(50)
        // Nothing is counted while stateOn is 1 or while segment data is zero.
        if (AudioPlayerService.stateOn.intValue == 1 || service.segmentCount == 0 || service.segmentMillis == 0L) continue
        // The player is read on the main thread.
        val pos = withContext(Dispatchers.Main) { service.player.currentPosition }
        val virtualSegments = service.segmentCount
        // The 400 ms lead lets a segment count as filled just before its boundary. For example,
        // pos 9700 with segmentMillis 2000 gives 10100 / 2000 = 5.
        val rawFilled = ((pos + 400) / maxOf(1L, service.segmentMillis)).toInt()
        val filled = rawFilled.coerceIn(0, virtualSegments)
        // For example, hits at 5 followed by filled 0 after a loop add one play.
        if (service.segmentHits > filled) service.classicPlays++
        service.segmentHits = filled
        // For example, 2 plays with 5 segments and 3 filled give 13.
        AudioPlayerService.stateOff.intValue = service.classicPlays * virtualSegments + filled

        // Once the progress count reaches the target, reset the counters and move playback on
        if (AudioPlayerService.stateOff.intValue >= AudioPlayerService.stateOn.intValue) {
            delay(200)
            service.classicPlays = 0
            service.segmentHits = 0
            AudioPlayerService.stateOff.intValue = 0
            withContext(Dispatchers.Main) {
                val player = service.player
                // With no next item, playback goes back to item 0 and resumes.
                if (player.hasNextMediaItem()) {
                    player.seekToNextMediaItem()
                } else {
                    try {
                        player.seekToDefaultPosition(0)
                        player.playWhenReady = true
                    } catch (_: Exception) {
                    }
                }
            }
        }
    }
}
