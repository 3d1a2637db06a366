/*
 * Shows, as a horizontal row of tiles, the ten newest posts in the user's language among the types
 * weighted in PostContainer.positiveWeights. getPostsByCategories orders rows by score, so the map
 * re-sorts them by created_at before taking ten. The mapped LiveData is built once per composition
 * and re-emits whenever postV2 changes. The list starts empty until the first read arrives.
 */
package app.feed.actions

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.lifecycle.map
import app.audio.DfileView
import app.audio.ViewerContext
import app.audio.playback.clickable
import app.feed2.SearchComponent
import app.home.HomeScreen
import app.repo.PostContainer
import app.repo.PostRepo
import app.ui.components.StyledText
import app.ui.components.TextStyle

/**
 * The newest posts of the feed's types, in a row; a tap opens the post.
 */
@Composable
fun HomeScreen.PostList() {
    val posts by remember {
        // The types are the keys of positiveWeights, and the language is read once, when this row
        // is first composed.
        PostRepo.postDao.getPostsByCategories(userContext.user.lang, PostContainer.positiveWeights.keys.toList())
            .map { all -> all.sortedByDescending { it.created_at }.take(10) }
    }.observeAsState(emptyList())
    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp)) {
        // Each tile is a 112dp rounded picture above the post's name, on at most two lines;
        // tapping anywhere on the tile calls openPost.
        items(posts) { post ->
            Column(Modifier.width(120.dp).clickable { openPost(post) }) {
                Box(Modifier.size(112.dp).clip(RoundedCornerShape(12.dp))) {
                    // A music post shows its cover post, as in search; the tile stays blank until it loads.
                    val shown = if (post.mtype in SearchComponent.musicMtypes) {
                        // The cover lookup is remembered per post id, so recomposing or scrolling
                        // back reuses the same LiveData instead of starting a new query.
                        remember(post._id) { PostRepo.getPostById(post.musicExtra()?.cover ?: "") }.observeAsState(null).value
                    } else post
                    shown?.let { DfileView(ViewerContext.rememberViewerContext(it, false)) }
                }
                StyledText(post.dname(), TextStyle.LabelSmallC, maxLines = 2)
            }
            // The spacer follows every tile, the last one included.
            Spacer(Modifier.width(8.dp))
        }
    }
}
