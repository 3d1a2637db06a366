/*
 * Shows a 160 dp square tile for posts[index] that displays the post's cover, looked up by the id
 * in its music extra, and runs GodPostOpen on tap. Both the cover lookup and the click handler are
 * remembered per post, so recomposing with the same post reuses them; the tile stays blank until
 * the lookup emits a non-null post.
 */
package app.music.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.audio.DfileView
import app.audio.ViewerContext
import app.repo.PostRepo
import app.audio.playback.clickable
import com.dalriza.sanatan.data.Post

@Composable
fun PostItem(
    posts: List<Post>,
    index: Int,
    screen: MusicScreen
) {
    // index must lie within posts, or List.get throws IndexOutOfBoundsException.
    val post = posts[index]

    // Keyed on the post, so the cover is looked up again when the post at index changes.
    val coverPost =
        remember(post) { PostRepo.getPostById(post.musicExtra()?.cover ?: "") }.observeAsState(null)

    val onClick =
        remember(screen, post) {
            GodPostOpen(screen, post)
        }

    Box(
        modifier =
            Modifier
                .width(160.dp)
                .aspectRatio(1f)
                .clip(RoundedCornerShape(16))
                .clickable(onClick)
    ) {
        coverPost.value?.let { DfileView(ViewerContext.rememberViewerContext(it)) }
    }
}
