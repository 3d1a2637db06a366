/*
 * Renders one clickable suggested-mantra row for a lazy list index; a click runs a case-0
 * PlayerSyncAction, which takes the player list from postsState and the route from the tapped
 * post.
 */
package app.mantra

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.audio.playback.ColorPalette
import app.audio.playback.ColorUtils
import app.audio.playback.clickable
import com.dalriza.sanatan.data.Post

class PostItem(
    private val posts: List<Post>,
    private val viewModel: SuggestedMantraScreen,
    private val postsState: State<List<Post>>,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within posts, or the lookup throws IndexOutOfBoundsException.
        val item = posts[index]
        val modifier =
            Modifier.height(80.dp).fillMaxWidth()
                .background(ColorUtils.withAlpha(0.1f, ColorPalette.MaterialColors.white), RoundedCornerShape(16.dp))
        // Keyed on all three inputs, so recompositions reuse one handler until the row shows a
        // different post or state.
        val onClick = remember(viewModel, postsState, item) {
            PlayerSyncAction(viewModel, item, postsState, 0)
        }
        val modifier1 = modifier.clickable(onClick)
        Box(
            modifier = modifier1,
            contentAlignment = Alignment.Center
        ) {
            viewModel.NextMantraItem(
                item,
                false
            )
        }
    }
}
