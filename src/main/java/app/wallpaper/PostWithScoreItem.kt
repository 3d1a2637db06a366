/*
 * Draws one card of a post row for a given index. The card is 240dp high, its width comes from the
 * post's aspect, and a gradient background shows until content is ready. Tapping the card passes
 * the list's own Post to onClick, not the reloaded one. The card body loads the post again by _id
 * from PostRepo and draws it only once that LiveData emits a value.
 */
package app.wallpaper

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.audio.playback.GradientBrushes
import app.audio.playback.clickable
import app.repo.PostRepo
import app.audio.DfileView
import app.audio.ViewerContext
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostWithScore

class PostWithScoreItem(val p: List<PostWithScore>, private val onClick: (Post) -> Unit) {
    @Composable
    operator fun invoke(index: Int) {
        val item = p[index]
        val onPress: () -> Unit = {
            onClick(item.post)
        }
        // The height is fixed, so aspectRatio sets the width: an aspect of 0.5 gives a card 120dp
        // wide.
        Box(
            modifier = Modifier
                .height(240.dp)
                .aspectRatio(item.post.aspect())
                .clickable(onPress)
                .background(GradientBrushes.cardGradient)
        ) {
            // The LiveData is made once for this item's composition and starts from null, so the
            // card shows only its background at first.
            val model by remember { PostRepo.getPostById(item.post._id) }.observeAsState(null)
            if (model != null) {
                // model is a delegated property, so the null check above cannot smart-cast it; the
                // !! depends on that check.
                val fileContext = ViewerContext.rememberInlineViewerContext(model!!)
                // The context is marked not visible on every recomposition, before DfileView
                // receives it.
                fileContext.visible = false
                DfileView(fileContext)
            }
        }
    }
}
