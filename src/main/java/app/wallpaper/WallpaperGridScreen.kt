/*
 * Shows wallpaper posts as a grid of two-post rows, with each cell sized by its post's aspect
 * ratio. Content builds the screen, and getBottomItems hosts Grid in a DialogSpec. Grid observes
 * the scored posts for the user's language and pairs them into rows, and PostRow lays out each
 * pair, loading every post by id to draw it. The category is used only in the title bar and the
 * tap route; the post list is not filtered by it.
 */
package app.wallpaper

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.map
import app.repo.PostRepo
import app.screen.BottomSheetSpec
import app.audio.DfileView
import app.screen.DialogSpec
import app.screen.ScreenFactory
import app.screen.ScreenState
import app.screen.UserContext
import app.screen.UserScreen
import app.audio.ViewerContext
import app.audio.playback.GradientBrushes
import app.audio.playback.clickable
import com.dalriza.sanatan.data.Post

class WallpaperGridScreen(
    state: ScreenState,
    userContext: UserContext,
    val category: String,
) : UserScreen(state, userContext) {

    companion object {
        @Composable
        fun Content(userContext: UserContext, category: String) {
            // The state comes from ScreenFactory.rememberScreenState under a fixed key, while a
            // new WallpaperGridScreen object is constructed on every recomposition of Content.
            val screenState = ScreenFactory.rememberScreenState("WallpaperGridScreen")
            WallpaperGridScreen(
                state = screenState,
                userContext = userContext,
                category = category
            ).Content()
        }
    }

    @Composable
    fun Grid() {

        // Unkeyed remember keeps the first LiveData for the life of this composition, so a later
        // change of userContext.user.lang is not picked up here; null and empty emissions both
        // become an empty list.
        val posts by remember {
            PostRepo.getPostsWithScoreLiveData(userContext.user.lang)
                .map { value ->
                    if (value.isNullOrEmpty()) emptyList()
                    else value
                }
        }
            .observeAsState(emptyList())

        // While the list is empty nothing is drawn, neither grid nor placeholder.
        if (posts.isNotEmpty()) {

            // Keyed on posts, so each new posts value rebuilds the rows. For example, 5 posts give
            // rows of 2, 2 and 1.
            val rows = remember(posts) {
                posts.map { obj ->
                    obj.post
                }.chunked(2)
            }

            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                items(rows) { rowPosts ->
                    PostRow(rowPosts)
                }
            }
        }
    }

    @Composable
    fun PostRow(rowPosts: List<Post>) {
        // The sum of the row's aspect ratios is the divisor for each cell's weight: aspects 0.5
        // and 1.5 give a total of 2.0 and weights of 0.25 and 0.75, so both cells end up the same
        // height, apart from the 4 dp gap.
        val total = rowPosts.sumOf { post ->
            post.aspect().toDouble()
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {

            // Each post takes a share of the row width proportional to its aspect ratio
            rowPosts.forEach { p ->
                val weight = (p.aspect() / total).toFloat()
                Box(
                    modifier = Modifier.weight(weight).aspectRatio(p.aspect())
                        .background(GradientBrushes.creamGradient).clickable { navigate("wallpaper/$category/${p._id}") }
                ) {
                    // Keyed on p._id, so the lookup is made once per post id; while it is still
                    // null the cell shows only the gradient background.
                    val post by remember(p._id) { PostRepo.getPostById(p._id) }.observeAsState(null)
                    post?.let {
                        val state = ViewerContext.rememberViewerContext(it, false)
                        state.visible = false
                        DfileView(state)
                    }
                }
            }
            // Pads a one-post row to two slots: a single post gets weight 1.0 and the Spacer also
            // gets weight 1, so the post fills half the row instead of all of it.
            repeat(2 - rowPosts.size) {
                Spacer(
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }

    override fun getNavItems(): List<BottomSheetSpec> {
        // capitalize upper-cases only the first character, so the category "forest" gives the
        // title "Forest Wallpapers".
        return listOf(topBarWithTitle("${category.capitalize()} Wallpapers"))
    }

    override fun getBottomItems(): List<DialogSpec> {
        return listOf(
            DialogSpec(content = { Grid() })
        )
    }
}
