/*
 * Composables that draw a book screen's sections as horizontal rows of post cards. SectionContent
 * picks a row layout from the section's type string. PbooksSection and AllBooksSection each
 * observe posts from the post DAO for the user's language and one category id, and pass each post
 * to a card. Both card kinds navigate, when tapped, to the route HomeScreen gives for the post,
 * and do nothing if that route is null.
 */
package app.book.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.lifecycle.map
import app.repo.PostRepo
import app.screen.UserScreen
import app.audio.DfileView
import app.audio.ViewerContext
import app.audio.playback.clickable
import app.home.HomeScreen
import app.ui.components.StyledText
import app.ui.components.TextStyle
import com.dalriza.sanatan.data.BookSection
import com.dalriza.sanatan.data.Post

@Composable
fun UserScreen.BookCard(post: Post) {
    Box(
        modifier = Modifier
            .height(150.dp)
            .clip(RoundedCornerShape(8.dp))
            .clickable { HomeScreen.routeOf(post)?.let { navigate(it) } }
    ) {
        DfileView(ViewerContext.rememberViewerContext(post, false))
    }
}

@Composable
fun UserScreen.PbooksSection(section: BookSection) {
    Column {
        StyledText(section.name, TextStyle.TitleSmallB, Modifier.padding(horizontal = 16.dp))
        // remember keeps one filtered LiveData across recompositions, so the DAO query and the
        // filter are set up once. observeAsState starts from an empty list until the first result
        // arrives, and only posts whose book extra names this section are kept.
        val posts by remember {
            PostRepo.postDao.getPostsByCategories(userContext.user.lang, listOf(1003))
                .map { all -> all.filter { it.bookExtra()?.section == section.name } }
        }.observeAsState(emptyList())
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            items(posts.size) { index ->
                this@PbooksSection.BookCard(posts[index])
            }
        }
        Spacer(Modifier.height(16.dp))
    }
}

@Composable
fun UserScreen.AllBooksSection(section: BookSection) {
    // Unlike PbooksSection, this row shows every post of its category, with no filter by section
    // name.
    val posts by remember {
        PostRepo.postDao.getPostsByCategories(userContext.user.lang, listOf(1001))
    }.observeAsState(emptyList())
    Column {
        StyledText(section.name, TextStyle.TitleSmallB, Modifier.padding(horizontal = 16.dp))
        if (posts.isEmpty()) {
            // Keeps the row's height while nothing is loaded yet.
            Box(Modifier.height(225.dp))
        } else {
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                items(posts.size) { index ->
                    this@AllBooksSection.BookGridItem(posts[index])
                }
            }
        }
        Spacer(Modifier.height(16.dp))
    }
}

@Composable
fun UserScreen.SectionContent(section: BookSection) {
    // Any other type string matches the empty branch, so such a section draws nothing and takes no
    // space.
    when (section.type) {
        "pbooks" -> PbooksSection(section)
        "all_books" -> AllBooksSection(section)
        else -> {}
    }
}

@Composable
fun UserScreen.BookGridItem(post: Post) {
    Box(
        modifier = Modifier
            .width(150.dp)
            .clickable { HomeScreen.routeOf(post)?.let { navigate(it) } }
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.6666667f)
                    .clip(RoundedCornerShape(0.dp, 8.dp, 8.dp, 0.dp))
            ) {
                // The viewer context is rebuilt only when the post's rememberId changes, whereas
                // BookCard obtains it through ViewerContext.rememberViewerContext.
                val imageState = remember(post.rememberId) {
                    ViewerContext(post)
                }
                DfileView(imageState)
            }
            StyledText(post.dname(), TextStyle.LabelMediumD)
        }
    }
}
