/*
 * Draws the audio player's circular control, showing an animated indicator while buffering and
 * otherwise a tinted play or pause icon. audioPlayerContent picks between the two, playPauseButton
 * picks the icon from the player's playWhenReady state, and audioInteractionArea draws that icon
 * and forwards taps to the player.
 */
package app.audio

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.audio.playback.ColorPalette
import app.audio.playback.clickable
import app.mantra.MusicBasePlayer
import app.ui.components.AnimatedPrimaryButton
import com.dalriza.sanatan.R

@Composable
fun audioInteractionArea(iconRes: Int, onClick: () -> Unit) {
    // The 32dp icon sits centred in a 64dp box, the same size as the buffering box, so both states
    // take the same space.
    Box(modifier = Modifier.size(64.dp), contentAlignment = Alignment.Center) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = "AudioPlayer Interaction",
            modifier = Modifier.clickable { onClick() }.size(32.dp),
            colorFilter = ColorFilter.tint(ColorPalette.MaterialColors.white)
        )
    }
}
@Composable
fun audioPlayerContent(player: MusicBasePlayer) {
    Box(modifier = Modifier.size(64.dp), contentAlignment = Alignment.Center) {
        if (player.isBuffering) {
            AnimatedPrimaryButton()
        } else {
            playPauseButton(player)
        }
    }
}
@Composable
fun playPauseButton(player:MusicBasePlayer){
    // Reading the state's value here makes this composable redraw when it changes, so the icon
    // follows the player.
    if(player.playWhenReady.value){
        audioInteractionArea(R.drawable.pause) { player.pause() }
    } else {
        audioInteractionArea(R.drawable.play) { player.play() }
    }
}
