/*
 * Polls the MediaController every 500 ms while the given scope is active, copying position and
 * duration into MusicBasePlayer.
 */
package app.mantra

import androidx.media3.session.MediaController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SetupControllerCoroutine(
    private val player: MusicBasePlayer,
    private val controller: MediaController
) {

    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            // Each tick launches its own main-thread job to read the controller, and the loop does
            // not wait for that job.
            CoroutineScope(Dispatchers.Main)
                .launch {
                    player.position.longValue = controller.currentPosition


                    val dur = controller.duration
                    // An unknown duration comes back negative, so it is stored as 0.
                    player.duration.longValue =
                        if (dur < 0L) 0L else dur
                }

            delay(500)
        }
    }
}
