/*
 * Records a LIKE for the screen's user on one post. The call it uses depends on whether eventState
 * already holds an event.
 */
package app.feed

import androidx.compose.runtime.MutableState
import app.repo.PostActionRepo
import com.dalriza.sanatan.data.PostEvent
import com.dalriza.sanatan.data.PostEventType

class SendLikeEventJob(
    private val feedItem: ReelsScreen,
    private val postId: String,
    private val eventState: MutableState<PostEvent?>
) {
    suspend fun run() {
        // A null state goes through updateNewAction, and an existing event goes through
        // recordAction.
        if (eventState.value == null) {
            PostActionRepo.updateNewAction(feedItem.userContext.user._id, postId, PostEventType.LIKE)
        } else {
            PostActionRepo.recordAction(feedItem.userContext.user._id, postId, PostEventType.LIKE)
        }
    }
}
