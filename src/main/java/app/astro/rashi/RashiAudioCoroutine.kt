/*
 * Plays one rashifal entry's Base64-decoded audio on the shared player, and leaves playback
 * untouched when the index is past the list or the entry has no audio.
 */
package app.astro.rashi

import android.content.Context
import android.media.MediaPlayer
import android.util.Base64
import com.dalriza.sanatan.data.RashiFalData

internal suspend fun playRashiAudio(
    list: List<RashiFalData>,
    player: MediaPlayer,
    context: Context,
    index: Int
) {
    if (index < list.size) {
        val base64 = list[index].audio
        val data: ByteArray? = if (base64 == null) null else Base64.decode(base64, 0)
        if (data != null) {
            // reset returns a player that already played an earlier entry to the idle state, which
            // setDataSource requires.
            player.reset()
            player.setDataSource(ByteArrayMediaDataSource(data))
            player.prepare()
            player.start()
        }
    }
}
