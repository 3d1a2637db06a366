/*
 * Lets a screen launch a one-off VIEW record as a suspend function value that takes a
 * CoroutineScope.
 */
package app.mantra

import app.repo.PostActionRepo
import app.screen.UserScreen
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostEventType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// RingtoneSetScreen: records a VIEW of the shown post once the detail enters composition
class PostShownEffect(
    private val screen: UserScreen,
    private val post: Post,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The repository write runs on IO, and invoke returns only when the write is done.
        withContext(Dispatchers.IO) {
            PostActionRepo.updateNewAction(screen.getUserId(), post._id, PostEventType.VIEW)
        }
    }
}
