/*
 * Restarts the course playlist from the beginning, with an empty start id and time 0, then hides
 * the ended panel.
 */
package app.gyan.viewer

import androidx.compose.runtime.MutableState

suspend fun VideoListLoadTask(screen: GyanPortraitScreen, mode: MutableState<Boolean>) {
    val player = screen.player
    val streamId = screen.userContext.user
    val post = screen.coursePost
    player.setPlaylist(screen.playlist, streamId, "", post._id, 0L)
    player.setCountPlay(1)
    mode.value = false
}
