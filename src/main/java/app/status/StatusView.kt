/*
 * Shows statuses in a two-column grid by filtering the given posts on STATUS_MTYPE and drawing
 * each with an inline DfileView. The filter is remembered per posts list, and each cell sends taps
 * to StatusGalleryScreen.openStatus.
 */
package app.status

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.audio.DfileView
import app.audio.ViewerContext
import app.audio.playback.clickable
import com.dalriza.sanatan.data.Post

/** Status posts carry this mtype; a status opens at "status/all/<id>". */
const val STATUS_MTYPE = 4002

/**
 * Grid of the status posts among [posts], two per row at 9:16; a tap opens the status.
 */
@Composable
fun StatusView(statusProfileEdit: StatusGalleryScreen, posts: List<Post>) {
    // Filtered again only when a different posts list is passed.
    val statuses = remember(posts) { posts.filter { it.mtype == STATUS_MTYPE } }
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        contentPadding = PaddingValues(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Keyed by _id, so cells keep their state when the list reorders, and two statuses with
        // the same _id would be rejected as duplicate keys; 0.5625 is 9/16, so a cell 180dp wide
        // is 320dp tall.
        items(statuses, key = { it._id }) { post ->
            Box(
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.5625f)
                    .clickable { statusProfileEdit.openStatus(post) }
            ) {
                DfileView(ViewerContext.rememberInlineViewerContext(post))
            }
        }
    }
}
