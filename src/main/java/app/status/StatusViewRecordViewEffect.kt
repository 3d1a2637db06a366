package app.status

import app.repo.PostActionRepo
import app.screen.UserScreen
import com.dalriza.sanatan.data.PostEventType
import kotlinx.coroutines.CoroutineScope

/** Logs a view event for the screen's user when [recordView] is set. */
class StatusViewRecordViewEffect(
    private val recordView: Boolean,
    private val screenState: UserScreen,
    private val postKey: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (recordView) {
            // Only runs when recordView is true; the event is keyed by postKey and the screen
            // user's _id.
            PostActionRepo.recordAction(screenState.userContext.user._id, postKey, PostEventType.VIEW)
        }
    }
}
