package app.gyan.viewer

suspend fun VideoListRefreshTask(screen: GyanPortraitScreen) {
    val player = screen.player
    val streamId = screen.userContext.user
    val post = screen.coursePost
    // Starts at screen.startVideoId within the screen's playlist, at the time it was left.
    player.setPlaylist(screen.playlist, streamId, screen.startVideoId, post._id, screen.startTime)
    player.setCountPlay(1)
}
