/*
 * Builds the mantra list screen: the companion Screen resolves the page text and observes the
 * posts for the user's language, then composes a MantraScreenComponent with them. The component
 * supplies a header with a back button and search bar, a voice-search dialog, and a body drawn by
 * ComponentBuilder kind 0, all reading and writing the shared view model's searchQuery. Its
 * navigation helpers build route strings. Both play paths store the id list in the view model's
 * countries before opening the ALL player.
 */
package app.mantra

import com.dalriza.sanatan.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.map
import app.analytics.Analytics
import app.repo.PostRepo
import app.screen.BottomSheetSpec
import app.screen.DialogEntry
import app.screen.DialogSpec
import app.screen.ScreenFactory
import app.screen.ScreenState
import app.screen.UserContext
import app.screen.UserScreen
import app.share.VoiceSearchDialog
import app.ui.components.BackButton
import app.ui.components.ContextIcon
import app.ui.components.SearchBar
import app.ui.components.VOICE_TEXT_TAG
import com.dalriza.sanatan.data.MantraPageExtra
import com.dalriza.sanatan.data.Post

class MantraScreenComponent(
    state: ScreenState,
    userContext: UserContext,
    val pageExtra: MantraPageExtra,
    val allMantras: List<Post>,
) : UserScreen(state, userContext) {

    /**
     * Routes are plain strings; this one carries the post id, while the liked and suggestion
     * routes take no arguments.
     */
    fun openMantra(post: Post) {
        navigate("mantra/list/" + post._id)
    }

    fun openLikedMantras() {
        navigate("mantra/liked")
    }

    fun openYourMantras() {
        navigate("mantra/suggestion")
    }

    fun playMantras(mantras: List<Post>) {
        // Copies the list into an ArrayList for AddMantrasAction, which does nothing when the list
        // is empty.
        AddMantrasAction(this, ArrayList(mantras))()
    }

    /**
     * Behind the elite gate, plays post with ids as the player's list; every click is logged.
     */
    fun playMusic(post: Post, ids: List<String>) {
        // The navigation block is handed to requestEliteContent, which decides whether it runs;
        // ids replace the view model's list before the player opens.
        requestEliteContent("mantra", post._id) {
            userContext.viewModel.countries = ids
            navigate("mantra/player/ALL/" + post._id)
        }
        // This event is logged after the gate request, whatever its outcome.
        Analytics.instance.logEvent("MANTRA_CLICKED", mapOf("_id" to post._id, "name" to post.name()))
    }

    override fun getNavItems(): List<BottomSheetSpec> = listOf(
        BottomSheetSpec(
            content = {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.padding(end = 16.dp)
                ) {
                    // Back clears a non-empty search first; otherwise it leaves the screen.
                    ContextIcon(BackButton {
                        if (userContext.viewModel.searchQuery.isEmpty()) goBack() else userContext.viewModel.searchQuery = ""
                    })
                    SearchBar(
                        pageExtra.search_placeholder,
                        userContext.viewModel.searchQuery,
                    ) { query -> userContext.viewModel.searchQuery = query }
                }
            },
        ),
    )

    override fun getDrawerItems(): List<DialogEntry> = listOf(
        DialogEntry(
            VOICE_TEXT_TAG,
        ) {
            // With no resolved search_page post or no search extra, the dialog content returns
            // without drawing anything.
            val searchExtra = PostRepo.UserPostResolver.resolveUserPost(
                userContext.user,
                "search_page",
            )?.searchPageExtra() ?: return@DialogEntry

            // The spoken text becomes the search query, then the dialog closes.
            VoiceSearchDialog(searchExtra) { text ->
                userContext.viewModel.searchQuery = text
                dismissDialog()
            }
        })

    override fun getBottomItems(): List<DialogSpec> {
        return listOf(
            DialogSpec(content = { ComponentBuilder(this@MantraScreenComponent, 0).render() })
        )
    }

    companion object {

        /**
         * Keys are lowercase English weekday names, so a lookup with any other casing gets null.
         */
        val iconByDay = mapOf(
            "monday" to Pair("shiv", R.drawable.god_shiv),
            "tuesday" to Pair("hanuman", R.drawable.god_hanuman),
            "wednesday" to Pair("ganesh", R.drawable.god_ganesh),
            "thursday" to Pair("vishnu", R.drawable.god_vishnu),
            "friday" to Pair("lakshmi", R.drawable.god_lakshmi),
            "saturday" to Pair("shani", R.drawable.god_shani),
            "sunday" to Pair("ram", R.drawable.god_ram),
        )

        @Composable
        fun Screen(userContext: UserContext) {
            val state: ScreenState = ScreenFactory.rememberScreenState("MantraScreen")
            val user = userContext.user
            val pageExtra = PostRepo.UserPostResolver.resolveUserPost(
                user,
                "mantra2_page",
            )?.mantraPageExtra()
            // remember keeps the repository's LiveData across recompositions, and each emitted
            // list is reduced to its posts.
            val PostsState = remember {
                PostRepo.getPostsByLang(user.lang, 231)
            }.map { list -> list.map { it.post } }.observeAsState(initial = emptyList())
            // allMantras is empty until the first emission arrives.
            val allMantras by PostsState
            // The return comes after the observation is set up, so a missing page extra renders
            // nothing but the posts are still observed.
            if (pageExtra == null) return
            val component = MantraScreenComponent(state, userContext, pageExtra, allMantras)
            component.Content()
        }
    }
}
