/*
 * A video list screen built from the id list that the view model's countries holds when the route
 * is composed; fillVideoSongs on the home screen writes that list before navigating here. The main
 * component shows the videos, and the footer adds the post sheet for this screen. share ignores
 * its argument and only switches the navigation state to shareTag.
 */
package app.music.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.mantra.MusicBasePlayer
import app.screen.MainComponent
import app.screen.ScreenState
import app.screen.UserContext
import app.screen.UserScreen
import app.screen.rememberScreenState
import com.dalriza.sanatan.data.Post

/**
 * The video songs list (route videosongs): plays the posts whose ids stand in the view model's
 * countries, in that order, with the list below the video and a share sheet for the current one.
 */
class VideoListScreen(
    state: ScreenState,
    userContext: UserContext,
    val postIds: List<String>
) : UserScreen(state, userContext) {

    /**
     * A getter on the view model's helper, the same player that the home feed and the music pages
     * use.
     */
    val player: MusicBasePlayer
        get() = userContext.viewModel.helper

    /**
     * Opens the share sheet, which shares the video the player is on.
     */
    fun share(post: Post) = setNavigationState(shareTag)

    override fun getNavItems() = listOf(topBarComponent())

    override fun getBottomItems() = listOf(MainComponent { VideoListViewer() })

    override fun getFooterLinks() = listOf(PostBottomSheet(this))

    companion object VideoListContent {
        @Composable
        fun render(userContext: UserContext) {
            val state = rememberScreenState("VideoListScreen")
            // The list is read at composition; the remember key below compares it with the list
            // used before.
            val ids = userContext.viewModel.countries
            // A new id list (another deep link or section) builds a new screen.
            remember(ids) { VideoListScreen(state, userContext, ids) }.Content()
        }
    }
}
