/*
 * Renders the mantra at one list index through the screen's PostItem, tagged with the page post's
 * id, or ALL_MANTRA when no page post is set.
 */
package app.mantra

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.dalriza.sanatan.data.Post

class MantraListItems(
    val viewModel: MantraPageScreen,
    val postsState: State<List<Post>>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val post = postsState.value[index]
        val id = viewModel.post?._id ?: "ALL_MANTRA"
        viewModel.PostItem(post, id)
    }
}
