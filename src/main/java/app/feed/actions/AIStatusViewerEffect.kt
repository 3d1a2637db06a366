/*
 * Launches a coroutine in the given scope that pauses the viewer's player when autoplay is off.
 * When autoplay is on, it waits 200 ms, resumes playback and records a VIEW action for the post.
 */
package app.feed.actions

import app.repo.PostActionRepo
import app.screen.UserScreen
import app.audio.ViewerContext
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostEventType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AIStatusViewerEffect(
    val scope: CoroutineScope,
    private val autoPlay :Boolean,
    private val viewerContext: ViewerContext,
    private val screen: UserScreen,
    private val post :Post
) {
    fun invokeSuspend()
    {
            scope.launch {
                if(!autoPlay){
                    viewerContext.playerContext?.pause()
                }
                else
                {
                    delay(200)
                    viewerContext.playerContext?.play()
                    // The VIEW record runs in a new IO scope that is not a child of scope, so
                    // cancelling scope after this point does not cancel the write.
                    CoroutineScope(Dispatchers.IO).launch {
                        PostActionRepo.updateNewAction(screen.userContext.user._id, post._id,PostEventType.VIEW)
                    }
                }
            }
    }
}
