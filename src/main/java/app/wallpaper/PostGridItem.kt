/*
 * Draws one tile of the gods row for a given index: a 60dp circular image with a single-line label
 * below it, inside a 72dp-wide clickable cell. Tapping the tile calls navigate on the owning
 * WallpaperMainScreen with "wallpapergrid/" followed by the post's name. godsSection creates one
 * instance per row item and calls it with the LazyRow index.
 */
package app.wallpaper

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.audio.playback.clickable
import app.ui.components.StyledText
import app.ui.components.TextStyle
import app.audio.DfileView
import app.audio.ViewerContext
import com.dalriza.sanatan.data.Post

class PostGridItem(val p: List<Post>, private val x: WallpaperMainScreen) {
    @Composable
    operator fun invoke(index: Int) {
        // The index comes from items(gods.size), so it stays within the list bounds.
        val post = p[index]
        // The path is built only when the tile is tapped, not during composition.
        val onClick = {
            val newPath = "wallpapergrid/" + post.name()
            x.navigate(newPath)
        }
        Box(
            modifier = Modifier.width(72.dp).clickable(onClick),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.padding(vertical = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The clip is applied before DfileView draws, so the image is drawn as a circle.
                Box(modifier = Modifier.size(60.dp).clip(CircleShape)) {
                    DfileView(ViewerContext.rememberInlineViewerContext(post))
                }
                // The display name is cut to one line and centred under the image.
                StyledText(
                    post.dname(),
                    TextStyle.LabelMediumD,
                    maxLines = 1,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
