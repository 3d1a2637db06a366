package app.mantra

import A1.PostListMapper
import B6.PostRepo
import F6.MantraListContent
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.map
import app.screen.MainComponentScope

class MantraHeaderContent(
    val viewModel: MantraPageScreen,
) {
    @Composable
    operator fun invoke(
        scope: MainComponentScope,
    ) {
        val posts =
            remember {
                val post = viewModel.post
                // Tags come from splitting extra on single spaces, so repeated spaces yield empty
                // tags.
                post?.let { PostRepo.dao.getPostsByTags(it.extra.split(" ")) }
                    ?: PostRepo.getPostsByLang(lang = viewModel.settings.profile.lang)
            }

        val mapper = remember { PostListMapper(4) }
        // The list is empty until the first mapped emission.
        val postsState = posts.map(mapper).observeAsState(emptyList())
        val listContent = remember(postsState, viewModel) { MantraListContent(1, postsState, viewModel) }
        LazyColumn(content = listContent)
    }
}
