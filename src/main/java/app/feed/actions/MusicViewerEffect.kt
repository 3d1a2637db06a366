/*
 * Either starts playback of one post or pauses the player, depending on forceStart. Starting hands
 * off to MusicViewerSendEffect, which loads a one-item playlist at position 0, sets the play count
 * to 1 and marks the viewer expanded.
 */
package app.feed.actions

import androidx.compose.runtime.MutableState
import com.dalriza.sanatan.data.Post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.screen.UserScreen

internal class MusicViewerEffect(
	private val forceStart: Boolean,
	private val container: UserScreen,
	private val post: Post,
	private val expanded: MutableState<Boolean>
) {
	suspend operator fun invoke(scope: CoroutineScope) {
		if (forceStart) {
			// The work runs in a new IO scope rather than the passed scope, so invoke returns
			// before the player is set up.
			CoroutineScope(Dispatchers.IO).launch {
				MusicViewerSendEffect(container, post, expanded)(this)
			}
		} else {
			// Pausing happens only when the viewer is already expanded; otherwise nothing is done.
			if (expanded.value) {
				val player = container.userContext.viewModel.helper
				player.pause()
			}
		}
	}

	
	class MusicViewerSendEffect(private val container: UserScreen,
		private val post: Post,
		private val expanded: MutableState<Boolean>
	) {
		suspend operator fun invoke(scope: CoroutineScope) {
			val player = container.userContext.viewModel.helper
			player.setPlaylist(listOf(post), container.userContext.user, post._id, resumePosition = 0L)
			container.userContext.viewModel.helper.setCountPlay(1)
			// The viewer is marked expanded only after the playlist and count are set.
			expanded.value = true
		}
	}
}
