/*
 * A music section page. The route entry loads the section post by id and builds a screen for it;
 * the screen's main component lists the language's type 13001 posts that pass inSection. inSection
 * compares a field of a track's music extra with the section's name, and the section's subtype
 * picks which field. A tap on a track goes through requestEliteContent before navigating to the
 * track page, and the route's category segment tells that page which playlist to build.
 */
package app.music.ui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.map
import app.repo.PostRepo
import app.screen.MainComponent
import app.screen.ScreenState
import app.screen.UserContext
import app.screen.UserScreen
import app.screen.rememberScreenState
import com.dalriza.sanatan.data.Post

/**
 * The tracks of one music section post (route musicSection/{id}). A "category" section keeps the
 * tracks whose type is the section's name, a "god" section those of the god of that name; any
 * other subtype, or none, keeps every track.
 */
class MusicSectionViewModel(
    state: ScreenState,
    userContext: UserContext,
    val section: Post
) : UserScreen(state, userContext) {

    /**
     * Example: with subtype "god" and section name "X", only tracks whose god is "X" are kept. In
     * the first two cases a track with no music extra is dropped; a section with no extra keeps
     * everything.
     */
    fun inSection(track: Post): Boolean = when (section.musicSectionExtra()?.subtype) {
        "category" -> track.musicExtra()?.type == section.name()
        "god" -> track.musicExtra()?.god == section.name()
        else -> true
    }

    override fun getNavItems() = listOf(topBarWithTitle(section.dname()))

    override fun getBottomItems() = listOf(MainComponent { SectionTracks() })

    companion object MusicSectionContent {
        @Composable
        fun render(userContext: UserContext, id: String) {
            val state = rememberScreenState("MusicSection")
            // Nothing is drawn until the section post has loaded.
            val section by remember(id) { PostRepo.getPostById(id) }.observeAsState()
            // Keyed on the post's id, so a new emission of the same post keeps the screen, while a
            // different id builds a new one.
            section?.let { remember(it._id) { MusicSectionViewModel(state, userContext, it) }.Content() }
        }
    }
}

/**
 * The section's tracks in score order; a tap opens the track page behind the elite gate, with the
 * god's tracks as its playlist for a "god" section and every track otherwise.
 */
@Composable
fun MusicSectionViewModel.SectionTracks() {
    val tracks by remember {
        // The filter runs inside the LiveData map, so every new emission is filtered again.
        PostRepo.getPostsByLang(userContext.user.lang, 13001).map { list -> list.map { it.post }.filter { inSection(it) } }
    }.observeAsState(emptyList())
    // Only "god" sections pass "god", and with it the track page keeps only the opened track's
    // god; "all" keeps every track.
    val category = if (section.musicSectionExtra()?.subtype == "god") "god" else "all"
    LazyColumn {
        items(tracks) { track ->
            PostCard(track, userContext.viewModel.helper.currentPostId == track._id) {
                // Navigation is passed as the callback to requestEliteContent, together with
                // "music" and the track id.
                requestEliteContent("music", track._id) { navigate("music/$category/${track._id}") }
            }
        }
    }
}
