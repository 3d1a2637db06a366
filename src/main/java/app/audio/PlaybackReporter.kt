/*
 * Sends the current user's watched position and total duration for a post, each divided by 1000
 * (12500 becomes 12.5); without a signed-in user nothing is sent.
 */
package app.audio

import kotlinx.coroutines.CoroutineScope
import app.repo.PostActionRepo
import app.repo.UserRepository

internal class PlaybackReporter(val label: String, val videoContext: MediaPlayerContext) {
  suspend fun run(scope: CoroutineScope) {
    val user = UserRepository.instance.getCurrentUser()
    var userId: Long? = null
    if (user != null) {
      userId = user._id
    }
    if (userId != null) {
      val d1 = videoContext.position.value / 1000.0
      val d2 = videoContext.duration.value / 1000.0
      PostActionRepo.updateSeen(userId, label, d1, d2)
    }
  }
}
