package app.gyan.viewer

import androidx.compose.runtime.MutableState

suspend fun VideoListLoadTask(screen: GyanPortraitScreen, mode: MutableState<Boolean>) {
    val player = screen.player
    val streamId = screen.session.user
    val post = screen.coursePost
    // An empty start video id, unlike the refresh task, which passes startVideoId.
    player.playCourse(screen.context, streamId, "", post._id)
    player.setCountPlay(1)
    mode.value = false
}
