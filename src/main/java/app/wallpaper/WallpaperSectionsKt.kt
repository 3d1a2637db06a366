/*
 * Extension composables on WallpaperMainScreen that build the wallpaper home page.
 * renderPageSections takes the sections from extra and lays them out in a LazyColumn, and
 * SectionItem sends each row to one of the section renderers here. Each renderer draws a title,
 * remembers a PostRepo LiveData query for the user's lang, maps it, and observes it as state that
 * starts empty. The result goes to postRow or to the gods row. Clicks lead back to the screen
 * through openWallpaper or navigate.
 */
package app.wallpaper

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.map
import app.repo.PostRepo
import app.ui.components.StyledText
import app.ui.components.TextStyle
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostWithScore
import com.dalriza.sanatan.data.WallpaperSection
import java.util.Calendar

@Composable
fun WallpaperMainScreen.renderPageSections() {
    // If extra is null, nothing is drawn.
    val pageExtra = extra ?: return
    if (!pageExtra.sections.isNullOrEmpty()) {
        renderSections(pageExtra.sections)
    }
}

@Composable
fun WallpaperMainScreen.renderSections(sections: List<WallpaperSection>) {
    LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The content type lookup returns null for every index, so all section rows share one
        // content type.
        items(sections.size, contentType = SectionKeyLookup(sections)) { index ->
            SectionItem(sections, this@renderSections)(index)
        }
    }
}

@Composable
fun sectionTitle(title: String?) {
    Column(modifier = Modifier.padding(vertical = 4.dp)) {
        Row(modifier = Modifier.padding(horizontal = 16.dp)) {
            StyledText(title ?: "", TextStyle.LabelLargeD)
        }
    }
}

@Composable
fun WallpaperMainScreen.newWallpaperSection(section: WallpaperSection) {
    sectionTitle(section.title)
    val posts by remember {
        // Each emitted list is put in newest-first order before it reaches the state.
        PostRepo.getPostsByLang(userContext.user.lang, 4102).map { all -> all.sortedWith(CreatedAtDescComparator()) }
    }.observeAsState(emptyList())
    // An empty result hides the row completely; unlike postRow, it keeps no placeholder space.
    if (!posts.isEmpty()) {
        // Shuffled once and kept for the lifetime of this composition
        val sorted = remember { posts.toMutableList().also { it.shuffle() } }
        val onPostClick: (Post) -> Unit = { post -> openWallpaper(post) }
        postRow(sorted, onPostClick)
    }
}

@Composable
fun postRow(posts: List<PostWithScore>, onItemClick: (Post) -> Unit) {
    // An empty list keeps 240dp, the same as the card height, so the layout does not jump when the
    // data arrives.
    if (posts.isEmpty()) {
        Spacer(modifier = Modifier.height(240.dp))
    } else {
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            items(posts.size, contentType = PostWithScoreKeyLookup(posts)) { index ->
                PostWithScoreItem(posts, onItemClick)(index)
            }
        }
    }
}

@Composable
fun WallpaperMainScreen.godsSection(section: WallpaperSection) {
    sectionTitle(section.title)
    // The scores are dropped so PostGridItem gets plain Post values.
    val gods by remember { PostRepo.getPostsByLang(userContext.user.lang, 4111).map { all -> all.map { it.post } } }.observeAsState(emptyList())
    if (gods.isEmpty()) {
        // The placeholder matches a tile, with a 60dp box and a blank label, to hold the row's
        // height while the list is empty.
        Column(modifier = Modifier.padding(vertical = 24.dp)) {
            Box(modifier = Modifier.size(60.dp))
            StyledText(" ", TextStyle.LabelMediumD)
        }
    } else {
        LazyRow(
            contentPadding = PaddingValues(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            items(gods.size, contentType = PostKeyLookup(gods)) { index ->
                PostGridItem(gods, this@godsSection)(index)
            }
        }
    }
}

@Composable
fun WallpaperMainScreen.godWallpaperSection(section: WallpaperSection) {
    sectionTitle(section.title)
    val permalink = section.data ?: ""
    val posts by remember {
        // Keeps posts whose name contains the permalink as a substring, then sorts them newest
        // first.
        PostRepo.getPostsWithScoreLiveData(userContext.user.lang).map { all ->
            all.filter { it.post.name().contains(permalink) }.sortedWith(CreatedAtDescComparator())
        }
    }.observeAsState(emptyList())
    // The permalink is passed to openWallpaper along with the tapped post.
    val onPostClick: (Post) -> Unit = { post -> openWallpaper(post, permalink) }
    postRow(posts, onPostClick)
}

@Composable
fun WallpaperMainScreen.topLiveSection(section: WallpaperSection) {
    sectionTitle(section.title)
    // This reads postDao directly and does no sorting, so the order is whatever the query returns.
    val src by remember { PostRepo.postDao.getPostsWithScore(userContext.user.lang, 4102, 50) }.observeAsState(emptyList())
    val onPostClick: (Post) -> Unit = { post -> openWallpaper(post) }
    postRow(src, onPostClick)
}

@Composable
fun WallpaperMainScreen.goToPost(section: WallpaperSection) {
    sectionTitle(section.title)
    // Sunday maps to index 0
    val day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1
    val postNames = listOf("ram", "shiv", "hanuman", "ganesh", "vishnu", "durga", "hanuman")
    // Wednesday gives 4 − 1 = 3, so the permalink is "ganesh"; Tuesday (index 2) and Saturday
    // (index 6) both give "hanuman".
    val permalink = postNames[day]
    val posts by remember {
        PostRepo.getPostsWithScoreLiveData(userContext.user.lang).map { all ->
            all.filter { it.post.name().contains(permalink) }.sortedWith(CreatedAtDescComparator())
        }
    }.observeAsState(emptyList())
    // As in godWallpaperSection, the permalink for the day goes to openWallpaper with the post.
    val onPostClick: (Post) -> Unit = { post -> openWallpaper(post, permalink) }
    postRow(posts, onPostClick)
}
