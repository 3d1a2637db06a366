/*
 * Shows the latest posts for the user's language, up to 300, in StatusView and runs
 * MarkStatusOpened from an effect.
 */
package app.status

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import app.repo.PostRepo
import app.screen.MainComponentScope
import com.dalriza.sanatan.data.Post

class MainStatusContent(private val viewModel: StatusGalleryScreen) {

    @Composable
    operator fun invoke(scope: MainComponentScope) {
        // Remembered per language, so recomposition keeps the same query.
        val lang = viewModel.userContext.user.lang
        val liveData = remember(lang) { PostRepo.getLatestPostsLiveData(300, lang) }
        val posts: List<Post> by liveData.observeAsState(emptyList())

        // Starts as an empty list until the LiveData emits, so nothing is drawn before posts
        // arrive.
        if (posts.isNotEmpty())
            StatusView(statusProfileEdit = viewModel, posts = posts)

        // The constant key runs this once each time the content enters composition, not on every
        // recomposition.
        LaunchedEffect(true) { MarkStatusOpened(viewModel)() }
    }
}
