/*
 * Renders the temple list. MandirListContent splits the list post's extra into ids, loads those
 * posts on the IO dispatcher and hands them to a LazyColumn. Each MandirRow shows a thumbnail, the
 * name, the place and the page's button title. Tapping a row launches MandirClickCoroutine on the
 * main dispatcher, which logs the click and goes through requestEliteContent before it navigates.
 */
package app.mandir

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.repo.PostRepo
import app.audio.playback.ColorPalette.MaterialColors
import app.audio.playback.ColorPalette.SaffronColors
import app.audio.playback.clickable
import app.ui.components.StyledText
import app.ui.components.TextStyle
import app.audio.DfileView
import app.audio.ViewerContext
import com.dalriza.sanatan.data.Post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun MandirListContent(screen: MandirListScreen) {
    // The post's extra holds the space-separated ids of the listed temples
    val parts = remember {
        // split keeps empty pieces, so "a  b" gives ["a", "", "b"]. This remember has no key, so a
        // later change to extra is not split again.
        screen.post.extra.split(" ")
    }
    // The list starts empty, so the LazyColumn shows no rows until the DAO read (off the main
    // thread) returns.
    val mandirItemList = produceState(emptyList<Post>()) { value = withContext(Dispatchers.IO) { PostRepo.postDao.getPostsByIds(parts) } }
    LazyColumn(modifier = Modifier.padding(horizontal = 16.dp)) {
        // count and the item lambda read the same State, so the indices they use come from the
        // same loaded list.
        items(
            count = mandirItemList.value.size,
            itemContent = MandirItemsContent(mandirItemList, screen)
        )
    }
}


@Composable
fun MandirRow(screen: MandirListScreen, post: Post) {
    // mandirExtra can return null, and in that case the place line shows an empty string.
    val extra = remember(post){ post.mandirExtra() }
    // Keyed on post and screen, so the click keeps the same callback across recompositions.
    val onClick: () -> Unit = remember(post, screen) {
        {
            // A new scope is made for each tap and is not tied to the composition, so the launched
            // work is not cancelled when the row leaves the screen.
            CoroutineScope(Dispatchers.Main).launch { MandirClickCoroutine(post, screen) }
        }
    }
    Row(
        modifier = Modifier.padding(vertical = 8.dp).clickable(onClick)
    ) {
        // weight(1f) gives the thumbnail and text the leftover width and leaves the button at its
        // own size.
        Row(modifier = Modifier.weight(1f)) {
            MandirRememberId(screen, post)
            Spacer(Modifier.size(8.dp))
            Column {
                StyledText(post.dname(), TextStyle.TitleSmallB, maxLines = 1)
                StyledText(extra?.place ?: "", TextStyle.LabelMediumD, color = MaterialColors.silver, maxLines = 1)
            }
        }
        Spacer(Modifier.size(16.dp))
        Box(
            modifier = Modifier.background(SaffronColors.saffronGlow, CircleShape)
                .padding(horizontal = 16.dp, vertical = 4.dp)
        ) {
            StyledText(screen.extra.button_title, TextStyle.BodyMediumC, color = MaterialColors.white)
        }
    }
}

@Composable
fun MandirRememberId(screen: MandirListScreen, post: Post) {
    Box(
        modifier = Modifier.padding(horizontal = 8.dp).size(48.dp).clip(RoundedCornerShape(8.dp))
    ) {
        // Keyed on rememberId, so a new ViewerContext with autoPlay on is made only when that id
        // changes, not on every recomposition.
        val viewerCtx = remember(post.rememberId){
            ViewerContext(post).apply {
                autoPlay = true
            }
        }
        DfileView(viewerCtx)
    }
}
