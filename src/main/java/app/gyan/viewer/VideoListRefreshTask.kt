package app.gyan.viewer

suspend fun VideoListRefreshTask(screen: GyanPortraitScreen) {
    val player = screen.player
    val streamId = screen.session.user
    val post = screen.coursePost
    // Starts at screen.startVideoId within the screen's playlist.
    player.loadCourse(screen.context, streamId, screen.startVideoId, post._id, screen.playlist)
    player.setCountPlay(1)
}
