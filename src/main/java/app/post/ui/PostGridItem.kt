/*
 * Draws one cell of a lazy post list. It reads the post at the given index from the shared posts
 * state and passes it to PlayableUserStatus, marked selected when the shared selected index equals
 * this index.
 */
package app.post.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.dalriza.sanatan.data.Post

class PostGridItem(
    val selectedIndex: State<Int?>,
    val model: RubyStatusScreen,
    val postsState: State<List<Post>>,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // A null selected index matches no cell.
        val isSelected = selectedIndex.value == index
        Box(modifier = Modifier.fillMaxWidth().aspectRatio(0.5625f)) {
            // The index must be within the current list, or this lookup throws.
            val post = postsState.value[index]
            PlayableUserStatus(model, post, isSelected, null)
        }
    }
}
