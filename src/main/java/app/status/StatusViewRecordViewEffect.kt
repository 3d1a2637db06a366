package app.status

import app.repo.PostEventRepository
import app.screen.BaseScreen
import com.dalriza.sanatan.data.PostEventType

/** Logs a view event for the screen's user when [recordView] is set. */
class StatusViewRecordViewEffect(
    private val recordView: Boolean,
    private val screenState: BaseScreen,
    private val postKey: String
) : suspend (Ca.D_2) -> Unit {
    override suspend fun invoke(scope: Ca.D_2) {
        if (recordView) {
            // Only runs when recordView is true; the event is keyed by postKey and the screen
            // user's _id.
            PostEventRepository.logEvent(screenState.screenContext.user._id, postKey, PostEventType.VIEW)
        }
    }
}
