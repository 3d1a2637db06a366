/*
 * Shows a muted, looping preview of a local video that fills its box and reacts to taps.
 */
package app.player

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.audio.MediaPlayerContext
import app.audio.NativeVideoPlayer

/**
 * Plays a local video in a loop, muted, for previews; a tap runs onClick.
 */
@Composable
fun VideoPlayer(uri: Uri, onClick: () -> Unit) {
    // One player per uri; NativeVideoPlayer loads currentUri and releases the player on leaving.
    val player = remember(uri) {
        // looping, volume and uri are all set on the context before setActive(true) is called.
        MediaPlayerContext().apply {
            looping = true
            volumeOn = false
            currentUri = uri
            setActive(true)
        }
    }
    // The click handler is on the box around the video, so a tap anywhere on it runs onClick.
    Box(Modifier.fillMaxSize().clickable(onClick = onClick)) {
        NativeVideoPlayer(player, "", false)
    }
}
