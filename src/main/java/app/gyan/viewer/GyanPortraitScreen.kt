/*
 * Builds the portrait course screen and the two loaders that both course screens use.
 * rememberCourse watches the course row and fetches it when the database has none. rememberLessons
 * reads the posts listed in the course's vlist. Content composes nothing until both are ready,
 * then reads the last-watched episode id and time stored for this course and hands them to the
 * screen as its starting point.
 */
package app.gyan.viewer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import app.core.sharedPreferences
import app.mantra.MusicBasePlayer
import app.repo.PostRepo
import app.repo.PostActionRepo
import app.screen.BottomSheetComponentType
import app.screen.BottomSheetSpec
import app.screen.ComponentSlot
import app.screen.DialogSpec
import app.screen.ScreenState
import app.screen.UserContext
import app.screen.UserScreen
import app.screen.rememberScreenState
import app.share.SharePostButton
import app.share.gyanShareInterface
import com.dalriza.sanatan.data.Post
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Portrait course player (route gyan/portrait/{id}): the course's short videos play one after the
 * other in the app's player, from the episode and time where the course was left.
 */
class GyanPortraitScreen(
    state: ScreenState,
    userContext: UserContext,
    val coursePost: Post,
    val playlist: List<Post>,
    val startVideoId: String,
    val startTime: Long
) : UserScreen(state, userContext) {

    // The app's one media controller, which AudioPlayerService plays through.
    val player: MusicBasePlayer get() = userContext.viewModel.helper

    override fun getBottomItems(): List<DialogSpec> = listOf(DialogSpec { VideoListViewer() })

    override fun getNavItems(): List<BottomSheetSpec> = listOf(topBarComponent())

    // The share sheet of ShareLabel: the course's link, the share recorded against the course.
    override fun getFooterLinks(): List<ComponentSlot> = listOf(
        ComponentSlot(gyanShareInterface) {
            // The shared text is the course's display name followed by a link ending in its id.
            // onShare records the share on the course, not on the playing lesson, and clear closes
            // the sheet.
            SharePostButton(
                userContext.user.lang,
                "${coursePost.dname()} https://links.example/gp/${coursePost._id}",
                onShare = { PostActionRepo.sharePost(userContext.user, coursePost) },
                clear = { setNavigationState(BottomSheetComponentType.NONE) }
            )
        }
    )

    companion object {
        @Composable
        fun Content(userContext: UserContext, id: String) {
            val state = rememberScreenState("GyanPortraitScreen")
            val course = rememberCourse(id) ?: return
            val lessons = rememberLessons(course)?.takeIf { it.isNotEmpty() } ?: return
            val screen = remember(course, lessons) {
                GyanPortraitScreen(
                    state, userContext, course, lessons,
                    sharedPreferences.getString("COURSE_SANATAN_LAST_WATCHED:" + course._id, "") ?: "",
                    sharedPreferences.getLong("COURSE_SANATAN_LAST_WATCHED_TIME:" + course._id, 0L)
                )
            }
            screen.Content()
        }
    }
}

/**
 * The course post with this id, fetched from the backend when it is not stored yet; null until it
 * is there.
 */
@Composable
fun rememberCourse(id: String): Post? {
    // DUMMY_POST is the initial value, so "not read yet" stays distinct from null, which means the
    // database has no row for the id.
    val post by remember(id) { PostRepo.getPostById(id) }.observeAsState(Post.DUMMY_POST)
    LaunchedEffect(post) {
        // Runs whenever post changes, but only a null from the database starts the fetch, on the
        // IO dispatcher. Once the fetch stores the post, the observed row updates and recomposes
        // this.
        if (post == null) withContext(Dispatchers.IO) { PostRepo.fetchUserPost(id) }
    }
    // Both the not-read-yet marker and a missing row come back as null.
    return post?.takeIf { it != Post.DUMMY_POST }
}

/**
 * The stored lessons of a course in the order of its vlist; null while they are read.
 */
@Composable
fun rememberLessons(course: Post): List<Post>? {
    // produceState restarts whenever course changes, and its value stays null until the read
    // finishes.
    val lessons by produceState<List<Post>?>(null, course) {
        val ids = course.gyanContainerExtra()?.vlist ?: emptyList()
        // Example: a vlist of [c, a, b] with only a and c stored gives [c, a]. The result follows
        // the vlist order and drops ids that are not found.
        val found = withContext(Dispatchers.IO) { PostRepo.queryPostsInBatches(ArrayList(ids)) }.associateBy { it._id }
        value = ids.mapNotNull { found[it] }
    }
    return lessons
}
