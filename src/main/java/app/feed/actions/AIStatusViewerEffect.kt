package app.feed.actions

import app.repo.PostActionRepo
import app.screen.ScreenContainer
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
    private val screen: ScreenContainer,
    private val post :Post
) {
    fun invokeSuspend()
    {
            scope.launch {
                // Without autoplay the player is paused and no view is recorded.
                if(!autoPlay){
                    viewerContext.playerContext?.pause2()
                }
                else
                {
                    // Waits 200 ms before starting playback.
                    delay(200)
                    viewerContext.playerContext?.play2()
                    // Uses a separate IO scope, so the view record is not cancelled together with
                    // scope.
                    CoroutineScope(Dispatchers.IO).launch {
                        PostActionRepo.Companion.instance.updateNewAction(screen.userContext.user.get_id(), post.get_id(),PostEventType.VIEW)
                    }
                }
            }
    }
}
