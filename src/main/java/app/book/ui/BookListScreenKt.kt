/*
 * Renders two extensions on BookListScreen. PostDetails shows the screen's post through an
 * auto-playing ViewerContext, with its title below. BookListView looks up a post by id in PostRepo
 * and starts a fetch when the observed value is null. It then draws a clickable row with the given
 * name and, once a real post has loaded, a chapter count taken from mapExtra.
 */
package app.book.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.audio.DfileView
import app.audio.ViewerContext
import app.audio.playback.ColorPalette
import app.audio.playback.clickable
import app.repo.PostRepo
import app.ui.components.StyledText
import app.ui.components.TextStyle
import com.dalriza.sanatan.data.Post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun BookListScreen.PostDetails() {
    val post = this.post
    Column(modifier = Modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // Keyed on rememberId, so the same ViewerContext survives recomposition and a new one,
        // with autoPlay set, is built only when that id changes.
        val player = remember(post.rememberId) {
            ViewerContext(post).apply {
                autoPlay = true
            }
        }
        // At 120dp tall with a width-to-height ratio of 0.6666667, the box is about 80dp wide.
        Box(modifier = Modifier.height(120.dp).aspectRatio(0.6666667f)) {
            DfileView(player)
        }
        StyledText(post.dname(), TextStyle.TitleLargeB)
    }
}

@Composable
fun BookListScreen.BookListView(id: String, name: String, bookId: String?) {
    val r = remember(id) { PostRepo.getPostById(id) }
    // DUMMY_POST is the value until the LiveData emits, so it marks "not loaded yet", separate
    // from a null emission, which triggers the fetch below.
    val postState = r.observeAsState(Post.DUMMY_POST)
    val post by postState

    // Re-runs whenever the observed post changes; only a null value launches fetchUserPost on the
    // IO dispatcher, in a scope not tied to this composition.
    LaunchedEffect(post) {
        if (post==null) {
            CoroutineScope(Dispatchers.IO).launch {
                PostRepo.fetchUserPost(id)
            }
        }
    }

    // Clicks while the placeholder is shown do nothing; otherwise an OpenReaderAction is built
    // from bookId, this screen and the post state, and invoked.
    Box(modifier = Modifier.padding(horizontal = 16.dp).clickable(remember(post, bookId, this) { { if (post != Post.DUMMY_POST) OpenReaderAction(bookId, this, postState).invoke() } })) {
        Row(modifier = Modifier) {
            StyledText(name, TextStyle.LabelLargeD, color = ColorPalette.MaterialColors.charcoal)
            Spacer(modifier = Modifier.weight(1f))
            if (post != null && post != Post.DUMMY_POST) {
                // Falls back to 0 when mapExtra gives null; for example, 12 entries shows "12
                // अध्याय".
                StyledText("${post?.mapExtra()?.size?:0} अध्याय", style = TextStyle.LabelMediumD, color = ColorPalette.MaterialColors.graphite)
            }
        }
    }
}
