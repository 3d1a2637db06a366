/*
 * Loads the post whose id is the screen's screenId and shows its ringtone detail; nothing is drawn
 * while the LiveData holds null.
 */
package app.mantra

import app.repo.PostRepo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import app.screen.MainComponentScope

class PostDetailScreen(val screen: RingtoneSetScreen) {
    @Composable
    operator fun invoke(
        scope: MainComponentScope,
    ) {
        val post =
            remember(screen.screenId) { PostRepo.getPostById(screen.screenId) }
                .observeAsState(null).value ?: return
        screen.postDetailContent(post)
    }
}
