/*
 * Sends a view event for a reel, but only if the pager is still on the target page when run is
 * called.
 */
package app.feed

import androidx.compose.foundation.pager.PagerState
import com.dalriza.sanatan.data.PostWithScore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReelViewTrackerJob(
    private val targetIndex: Int,
    private val pagerState: PagerState,
    private val reelState: ReelsScreen,
    private val posts: List<PostWithScore>
) {
    suspend fun run() {
        val currentPage = pagerState.currentPage
        if (targetIndex == currentPage) {
            // Launched in a new IO scope not tied to the caller, so run returns without waiting,
            // and cancelling the caller does not stop the send.
            CoroutineScope(Dispatchers.IO).launch {
                ViewEventSender(reelState, posts, targetIndex).run()
            }
        }
    }
}
