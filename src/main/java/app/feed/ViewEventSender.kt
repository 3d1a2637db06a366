/*
 * Sends a VIEW action for the post at index, for the screen's user. An index outside posts throws.
 */
package app.feed

import app.repo.PostActionRepo
import com.dalriza.sanatan.data.PostEventType
import com.dalriza.sanatan.data.PostWithScore

class ViewEventSender(
    private val reelState: ReelsScreen,
    private val posts: List<PostWithScore>,
    private val index: Int
) {
    suspend fun run() {
        PostActionRepo.updateNewAction(reelState.userContext.user._id, posts[index].post._id, PostEventType.VIEW)
    }
}
