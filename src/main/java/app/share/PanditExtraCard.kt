/*
 * Renders a post's pandit card: a 120dp box holding an animation chosen by name from the post's
 * extra data, with the post's audio started alongside it. Below the box sits the extra's text on a
 * rounded white panel that takes the column's remaining height.
 */
package app.share

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.audio.playPostAudio
import app.ui.components.CachingImage
import app.ui.components.StyledText
import app.ui.components.TextStyle
import app.audio.playback.ColorPalette.MaterialColors
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.Post

/** Maps stored lottie name → Android raw resource */
val lottieResIds = mapOf(
    "namaste"  to R.raw.namaste,
    "blinking" to R.raw.blinking,
    "talking"  to R.raw.talk
)

/** Pandit extra card: Lottie animation on top + text below. Plays the post's audio. */
@Composable
fun PanditExtraCard(post: Post?, onComplete: () -> Unit) {
    // With no post, nothing is emitted and onComplete is never passed on to the audio call.
    if (post == null) return
    // remember is keyed on the post, so the extra is recomputed when the post changes.
    val ext = remember(post) { post.panditExtra() }
    Column(Modifier.fillMaxWidth().padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Box(Modifier.size(120.dp), contentAlignment = Alignment.Center) {
            // Any missing piece falls back to R.raw.blinking: a null extra, a null name or a name
            // absent from lottieResIds. For example "talking" resolves to R.raw.talk, while an
            // unknown name gets the blinking animation.
            CachingImage(lottieResIds[ext?.lottie] ?: R.raw.blinking)
            playPostAudio(post, maxLoops = 1, onComplete = onComplete)
        }
        Box(
            Modifier.weight(1f).background(MaterialColors.white, RoundedCornerShape(16.dp)).padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            // A missing extra still draws the panel, just with empty text.
            StyledText(ext?.text ?: "", TextStyle.LabelLargeD)
        }
        Spacer(Modifier.height(32.dp))
    }
}
