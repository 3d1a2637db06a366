package app.mantra

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.map
import app.repo.PostRepo
import app.screen.MainComponentScope

class MantraHeaderContent(
    val viewModel: MantraPageScreen,
) {
    @Composable
    operator fun invoke(
        scope: MainComponentScope,
    ) {
        val posts =
            remember(viewModel.post) {
                val post = viewModel.post
                // The page post's name is the topic its mantras carry, as on the mantra home;
                // without a page post every mantra of the language is listed.
                PostRepo.postDao.getPostsByCategories(viewModel.userContext.user.lang, listOf(231))
                    .map { list -> post?.let { p -> list.filter { it.topics?.contains(p.name()) == true } } ?: list }
            }

        // The list is empty until the first emission.
        val postsState = posts.observeAsState(emptyList())
        LazyColumn {
            items(postsState.value.size) { MantraListItems(viewModel, postsState)(this, it) }
        }
    }
}
