package app.feed.actions

import androidx.compose.runtime.MutableState
import com.dalriza.sanatan.data.Post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import screen.ScreenContainer

/**
 * forceStart starts playback; otherwise the viewer is closed by stopping the player if expanded.
 */
internal class MusicViewerEffect(
	private val forceStart: Boolean,
	private val container: ScreenContainer,
	private val post: Post,
	private val expanded: MutableState<Boolean>
) {
	suspend operator fun invoke(scope: CoroutineScope) {
		// With forceStart, playback runs on its own IO scope, not the passed one, so invoke
		// returns before the playlist is set.
		if (forceStart) {
			CoroutineScope(Dispatchers.IO).launch {
				MusicViewerSendEffect(container, post, expanded)(this)
			}
		} else {
			// Only stops the player; expanded keeps its value here.
			if (expanded.value) {
				val player = container.session.media.player
				player.stop()
			}
		}
	}

	
	class MusicViewerSendEffect(private val container: ScreenContainer,
		private val post: Post,
		private val expanded: MutableState<Boolean>
	) {
		suspend operator fun invoke(scope: CoroutineScope) {
			val player = container.session.media.player
			player.setPlaylist(listOf(post), container.session.user, post._id)
			container.session.media.player.play(1)
			expanded.value = true
		}
	}
}
