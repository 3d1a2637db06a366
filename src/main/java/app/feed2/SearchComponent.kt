/*
 * The search screen class, with a single bottom item holding MainSearchScreen, plus the type lists
 * that the search and other tiles share. openPost records an analytics event with the current
 * query and post id before it looks up a route. Every opened result is therefore logged, even when
 * routeOf finds no route and nothing opens.
 */
package app.feed2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.analytics.Analytics
import app.home.HomeScreen
import app.screen.DialogSpec
import app.screen.ScreenState
import app.screen.UserContext
import app.screen.UserScreen
import app.screen.rememberScreenState
import com.dalriza.sanatan.data.Post

/**
 * The search route: the local posts of the user's language, filtered by the query and type chips.
 */
class SearchComponent(state: ScreenState, userContext: UserContext) : UserScreen(state, userContext) {

    override fun getBottomItems(): List<DialogSpec> = listOf(DialogSpec(content = { MainSearchScreen() }))

    // Logs the click with the query, then opens the post's route.
    fun openPost(post: Post) {
        Analytics.instance.logEvent(
            "SEARCH_CLICKED",
            mapOf("query" to userContext.viewModel.searchQuery, "postId" to post._id)
        )
        // Type 13004 first passes this post's id to HomeScreen.fillVideoSongs; when routeOf then
        // gives null, no navigation happens.
        if (post.mtype == 13004) HomeScreen.fillVideoSongs(userContext, post._id)
        HomeScreen.routeOf(post)?.let { navigate(it) }
    }

    companion object {
        // The types the search covers; typeName and typeColor give each its chip.
        val defaultMtypes = listOf(231, 1001, 1003, 4002, 4102, 7012, 13001, 13004, 13006)

        // Types whose picture is the cover post of their music extra.
        val musicMtypes = listOf(231, 13001, 13004, 13006)

        @Composable
        fun Screen(userContext: UserContext) {
            val state = rememberScreenState("SearchComponent")
            // The screen object is kept per userContext; a new context builds a new screen over
            // the same remembered state.
            remember(userContext) { SearchComponent(state, userContext) }.Content()
        }
    }
}
