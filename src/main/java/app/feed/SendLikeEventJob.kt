package app.feed

import D1.y0_2
import app.repo.PostActionRepo
import com.dalriza.sanatan.data.PostEvent
import com.dalriza.sanatan.data.PostEventType

class SendLikeEventJob(
    private val feedItem: ReelsScreen,
    private val postId: String,
    private val eventState: y0_2<PostEvent?>
) {
    suspend fun run() {
        // With no event recorded yet, updateNewAction is called; otherwise recordAction is, both
        // with LIKE.
        if (eventState.value == null) {
            PostActionRepo.updateNewAction(feedItem.userContext.user._id, postId, PostEventType.LIKE)
        } else {
            PostActionRepo.recordAction(feedItem.userContext.user._id, postId, PostEventType.LIKE)
        }
    }
}
