/*
 * Renders the course page as composable extensions on the screen classes. CourseSections resolves
 * the user's "course_page" post and observes posts for the user's language in a fixed category
 * list. It groups those posts by each section's topic and hands each group to TopicSection.
 * TopicSection draws a title above a horizontal row of PostCards, and each card shows an
 * auto-playing viewer and runs ActionRunner on click.
 */
package app.feed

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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.repo.PostRepo
import app.screen.UserScreen
import app.ui.components.AnimatedPrimaryButton
import app.ui.components.StyledText
import app.ui.components.TextStyle
import app.audio.playback.clickable
import app.audio.DfileView
import app.audio.ViewerContext
import app.compose.effects.ActionRunner
import com.dalriza.sanatan.data.CoursePageExtra
import com.dalriza.sanatan.data.GyanTopicSection
import com.dalriza.sanatan.data.Post

@Composable
fun UserScreen.PostCard(currentPost: Post) {
    // Used as the remember key below, so the viewer context is rebuilt only when this value
    // changes.
    val flow = currentPost.rememberId
    Box(
        modifier = Modifier
            .width(240.dp)
            .aspectRatio(0.75f)
            .clip(RoundedCornerShape(16.dp))
            .clickable { ActionRunner(2, this@PostCard, currentPost).invoke() },
        contentAlignment = Alignment.TopStart
    ) {
        // autoPlay is set once, when the context is created, and is not reapplied on
        // recomposition.
        val viewerContext = remember(flow) { ViewerContext(currentPost).apply { autoPlay = true } }
        DfileView(viewerContext)
    }
}

@Composable
fun CourseDestination.CourseSections() {
    // May be null, and a null post leads to the fallback button below.
    val post = PostRepo.UserPostResolver.resolveUserPost(userContext.user, "course_page")
    val extra: CoursePageExtra? = post?.courseExtra()
    // Remembered without keys, so the query is built once and kept while this stays in
    // composition.
    val postsData = remember { PostRepo.postDao.getPostsByCategories(userContext.user.lang, listOf(7012)) }
    // Starts as an empty list until the LiveData emits, so the first frames show the fallback
    // button.
    val items by postsData.observeAsState(emptyList<Post>())
    // Sections render only when both the course extra and at least one post exist; otherwise
    // AnimatedPrimaryButton is shown.
    if (extra != null && items.isNotEmpty()) {
        Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
            val sections = extra.section_new
            val total = sections.size
            var index = 0
            while (index < total) {
                val section = sections[index]
                val sectionId = section.topic
                // Keyed on topic and the post list, so a section is refiltered when new posts
                // arrive. Posts with null topics never match.
                val filtered = remember(sectionId, items) {
                    items.filter { post -> post.topics?.contains(section.topic) == true }
                }
                // A section with no matching posts still renders its title and an empty row.
                TopicSection(section, filtered)
                index++
            }
        }
    } else {
        AnimatedPrimaryButton()
    }
}

@Composable
fun CourseDestination.TopicSection(section: GyanTopicSection, items: List<Post>) {
    Column(modifier = Modifier) {
        Spacer(modifier = Modifier.height(24.dp))
        // Remembered without a key, so the title is captured on first composition and later
        // changes to it are not shown.
        val cached = remember { section.title }
        StyledText(
            cached,
            TextStyle.TitleLargeB,
            Modifier.padding(horizontal = 16.dp)
        )
        Spacer(modifier = Modifier.height(8.dp))
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // ItemGetter returns null for every index, so all cards share one content type.
            items(items.size, contentType = ItemGetter(items)) { index ->
                PostCard(items[index])
            }
        }
    }
}
