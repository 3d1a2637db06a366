package app.feed.actions

import app.functions.MutableState
import app.repo.PostActionRepo
import app.screen.ScreenContainer
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostEventType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GyanVideoViewerEffect(
    private val isRecording: Boolean,
    private val screen: ScreenContainer,
    private val post :Post,
    private val visible : MutableState<List<Post>>,
    private val playing : MutableState<Boolean>
) {
    fun invokeSuspend()
    {
        if(isRecording)
        {
            // Runs on IO in its own scope, not tied to any caller's lifecycle.
            CoroutineScope(Dispatchers.IO).launch {
                val player = screen.userContext.mantra.player
                player.setPlaylist(
                    listOf(visible.value[0]),
                    screen.userContext.user,
                    visible.value[0].get_id(),
                    post.get_id()
                )
                // Sets the play count to 1.
                screen.userContext.mantra.player.setCountPlay(1)
                playing.value=(true)
                PostActionRepo.Companion.instance.updateNewAction(screen.userContext.user.get_id(), post.get_id(),PostEventType.VIEW)
            }
        }
        else
        {
            // Pauses only when playing is true; playing itself is left unchanged here.
            if(playing.value)
            {
                screen.userContext.mantra.player.pause()
            }
        }
    }
}
