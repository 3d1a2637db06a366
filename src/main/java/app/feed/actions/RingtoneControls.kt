/*
 * Derives the ringtone's sound state from two inputs: playing, owned by the caller, and active,
 * which says whether this item is the centred one. Both buttons read playing && active, so an item
 * that leaves the centre shows play even while the caller's flag stays on. A tap flips that
 * combined value through onPlayingChange.
 */
package app.feed.actions

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.audio.playPostAudio
import app.home.HomeScreen
import app.ui.components.ButtonConf
import app.ui.components.ChipButton
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.RingtoneExtra

/**
 * Play/pause and set-ringtone buttons of a ringtone item. The ringtone sounds while playing is on
 * and its item is the centred one; a finished play turns playing off.
 */
@Composable
fun HomeScreen.RingtoneControls(
    post: Post,
    extra: RingtoneExtra,
    playing: Boolean,
    active: Boolean,
    onPlayingChange: (Boolean) -> Unit,
) {
    if (playing && active) {
        // playPostAudio is called during composition on every recomposition where both inputs are
        // true; its completion callback reports false.
        playPostAudio(post, 1) { onPlayingChange(false) }
    }
    Row {
        ChipButton(if (playing && active) extra.pause else extra.play, conf = ButtonConf.Outlined,
            onClick = { onPlayingChange(!(playing && active)) })
        Spacer(Modifier.size(8.dp))
        ChipButton(extra.set_ringtone, conf = ButtonConf.Outlined, onClick = { openPost(post) })
    }
}
