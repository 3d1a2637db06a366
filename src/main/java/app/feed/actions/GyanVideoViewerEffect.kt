/*
 * When recording, an IO coroutine loads the first visible post into the view model's player
 * helper, sets the play count to 1, marks playing as true and records a VIEW action for the post.
 * When not recording, it only pauses the helper if playing is already true.
 */
package app.feed.actions

import androidx.compose.runtime.MutableState
import app.repo.PostActionRepo
import app.screen.UserScreen
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostEventType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GyanVideoViewerEffect(
    private val isRecording: Boolean,
    private val screen: UserScreen,
    private val post :Post,
    private val visible : MutableState<List<Post>>,
    private val playing : MutableState<Boolean>
) {
    fun invokeSuspend()
    {
        if(isRecording)
        {
            CoroutineScope(Dispatchers.IO).launch {
                val player = screen.userContext.viewModel.helper
                // The visible list must hold at least one post, because index 0 is read twice here
                // and an empty list would throw inside the coroutine.
                player.setPlaylist(
                    listOf(visible.value[0]),
                    screen.userContext.user,
                    visible.value[0]._id,
                    post._id,
                    0L
                )
                screen.userContext.viewModel.helper.setCountPlay(1)
                playing.value=(true)
                PostActionRepo.updateNewAction(screen.userContext.user._id, post._id,PostEventType.VIEW)
            }
        }
        else
        {
            if(playing.value)
            {
                screen.userContext.viewModel.helper.pause()
            }
        }
    }
}
