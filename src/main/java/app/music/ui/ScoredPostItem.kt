/*
 * Shows a 140 dp square tile for scores[index], rendering the post itself through a remembered
 * ViewerContext, and on tap runs SectionPostOpen, which logs an analytics event and navigates to
 * the section page. The handler is remembered per score and screen, so it is rebuilt only when
 * either changes.
 */
package app.music.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.audio.DfileView
import app.audio.ViewerContext
import app.audio.playback.clickable
import com.dalriza.sanatan.data.PostWithScore

@Composable
fun ScoredPostItem(
    scores: List<PostWithScore>,
    index: Int,
    screen: MusicScreen
) {
    // index must lie within scores, or List.get throws.
    val score = scores[index]

    val onClick =
        remember(score, screen) {
            SectionPostOpen(screen, score)
        }

    Box(
        modifier =
            Modifier
                .width(140.dp)
                .aspectRatio(1f)
                .clip(RoundedCornerShape(16))
                .clickable(onClick)
    ) {
        DfileView(
            ViewerContext.rememberViewerContext(score.post)
        )
    }
}
