/*
 * Builds the landscape course screen once the course post and a non-empty list of its lessons are
 * both loaded; until then Content composes nothing. The screen puts VideoListViewer in its bottom
 * slot and the top bar in its nav slot. It plays through the shared controller in the view model
 * rather than a player of its own.
 */
package app.gyan.viewer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.mantra.MusicBasePlayer
import app.screen.BottomSheetSpec
import app.screen.DialogSpec
import app.screen.ScreenState
import app.screen.UserContext
import app.screen.UserScreen
import app.screen.rememberScreenState
import com.dalriza.sanatan.data.Post

/**
 * Landscape course player (route gyan/landscape/{id}): the lesson playing in the app's player above
 * the list of the course's lessons; the last watched one is resumed.
 */
class GyanLandscapeScreen(
    state: ScreenState,
    userContext: UserContext,
    val container: Post,
    val posts: List<Post>
) : UserScreen(state, userContext) {

    // The app's one media controller, which AudioPlayerService plays through.
    val playlist: MusicBasePlayer get() = userContext.viewModel.helper

    override fun getBottomItems(): List<DialogSpec> = listOf(DialogSpec { VideoListViewer() })

    override fun getNavItems(): List<BottomSheetSpec> = listOf(topBarComponent())

    companion object {
        @Composable
        fun Content(userContext: UserContext, id: String) {
            val state = rememberScreenState("GyanLandscapeScreen")
            val course = rememberCourse(id) ?: return
            // A vlist that is empty, or whose lessons are not stored, stops here exactly as a list
            // still being read does.
            val lessons = rememberLessons(course)?.takeIf { it.isNotEmpty() } ?: return
            remember(course, lessons) { GyanLandscapeScreen(state, userContext, course, lessons) }.Content()
        }
    }
}
