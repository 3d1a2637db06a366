/*
 * Shows a bottom sheet of posts filtered by the current user's id and language. A PostRepo
 * LiveData is remembered, mapped to a non-null list and observed as Compose state. An empty list
 * shows a placeholder text; otherwise a LazyColumn is filled by MyPostsListContent with the posts
 * state, the first visible index and the model.
 */
package app.post.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.map
import app.repo.PostRepo
import app.screen.BottomSheetScope
import app.ui.components.StyledText
import app.ui.components.TextStyle
import app.audio.playback.ColorPalette
import com.dalriza.sanatan.data.Post

class MyPostsSheet(
    val model: RubyStatusScreen,
) {

    @Composable
    operator fun invoke(scope: BottomSheetScope) {
        // Remembered without keys, so the query runs on first composition only, and a later change
        // of the user's language or id does not rebuild it while the sheet stays composed.
        val liveData = remember {
            PostRepo.getFilteredPostsLiveData(
                15006,
                model.userContext.user.lang,
                listOf(model.userContext.user._id.toString()),
            )
        }
        // Turns a null emission into an empty list, so the observed value is never null.
        val toPostList = remember { { posts: List<Post>? -> posts.orEmpty() } }
        val posts = liveData.map(toPostList).observeAsState(emptyList())
        Column(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
            // Also true before the first emission, because the observed state starts as emptyList,
            // so the placeholder shows while the posts load.
            if (posts.value.isEmpty()) {
                StyledText("No post created by you", TextStyle.BodyLargeC, color = ColorPalette.MaterialColors.white)
            } else {
                val listState = rememberLazyListState()
                val visibleIndex = remember { derivedStateOf { listState.firstVisibleItemIndex } }
                val listContent = remember(posts, model) { MyPostsListContent(posts, visibleIndex, model) }
                LazyColumn(
                    state = listState,
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    content = listContent,
                )
            }
        }
    }
}
