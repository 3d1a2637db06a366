/*
 * Compose pieces for RingtoneScreen: a horizontal picker of god entries, a list of posts matching
 * the picked name, and post rows with a cover image and count badges. GodHeader feeds the same
 * godName value to the picker and the list, so the highlight and the filtered list follow whatever
 * name godName holds. Each list and row observes a LiveData from PostRepo through observeAsState,
 * so its content is empty or blank until that source first emits. Both badges reuse IconLabel to
 * draw an icon beside a fixed-width count.
 */
package app.mantra

import com.dalriza.sanatan.R
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.map
import app.audio.AttachmentLoadView
import app.audio.ViewerContext
import app.audio.playback.ColorPalette
import app.audio.playback.GradientBrushes
import app.audio.playback.clickable
import app.repo.PostRepo
import app.ui.components.BrushIconButton
import app.ui.components.placeholder
import app.ui.components.StyledText
import app.ui.components.TextStyle
import app.util.formatCount
import com.dalriza.sanatan.data.DbPostScore
import com.dalriza.sanatan.data.PostWithScore

/**
 * Lays out an icon box of the given size beside a label held to 32dp wide, all inside a 24dp-tall
 * row. tint colours only the label, and the icon is drawn with the brush, its size passed as the
 * raw dp number.
 */
@Composable
fun IconLabel(
    text: String,
    iconRes: Int,
    brush: Brush = GradientBrushes.primaryGradient,
    size: Dp = 24.dp,
    tint: Color = ColorPalette.MaterialColors.pewter,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier.height(24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(Modifier.size(size), contentAlignment = Alignment.Center) {
            BrushIconButton(iconRes, brush, size.value, placeholder)
        }
        Spacer(modifier = Modifier.size(4.dp))
        StyledText(
            text,
            TextStyle.BodySmallC,
            Modifier.width(32.dp), color = tint)
    }
}

@Composable
fun RingtoneScreen.GodSelector(selected: String, onSelect: (String) -> Unit) {
    // The source is remembered with no keys, so it is built once, when the selector enters
    // composition. Each item is reduced to its bare post, dropping its score.
    val gods by remember {
        PostRepo.getPostsByLang(userContext.user.lang, 13007).map { posts -> posts.map { it.post } }
    }.observeAsState(emptyList())

    Column {
        Spacer(modifier = Modifier.size(8.dp))
        // Horizontal scrolling row
        LazyRow(
            modifier = Modifier.height(104.dp),
            contentPadding = PaddingValues(horizontal = 8.dp)
        ) {
            // Clicking an entry reports its name() through onSelect. Only the entry whose name()
            // equals selected gets a light saffron rounded background and border; the others get
            // no extra modifier.
            items(gods) { post ->
                Column(
                    modifier = Modifier
                        .width(84.dp)
                        .fillMaxHeight()
                        .clickable { onSelect(post.name()) }
                        .then(
                            // Highlight the selected entry
                            if (post.name() == selected) {
                                Modifier
                                    .background(ColorPalette.SaffronColors.saffronLight, RoundedCornerShape(8.dp))
                                    .border(1.dp, ColorPalette.SaffronColors.saffronSoft, RoundedCornerShape(8.dp))
                            } else {
                                Modifier
                            }
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(Modifier.size(8.dp))
                    // The image is clipped to a 64dp circle, and the whole post serves as the
                    // attachment source.
                    Box(Modifier.size(64.dp).clip(CircleShape)) {
                        AttachmentLoadView(ViewerContext.rememberViewerContext(post))
                    }
                    StyledText(
                        post.dname(),
                        style = TextStyle.LabelSmallC,
                        color = ColorPalette.MaterialColors.pewter,
                        maxLines = 1
                    )
                }
            }
        }

        Spacer(modifier = Modifier.size(8.dp)) // Spacing between components
    }
}

@Composable
fun RingtoneScreen.GodTitle(currentGod: String) {
    // The filtered source is remembered per currentGod and language, so changing the god builds a new query.
    // Only posts whose name equals currentGod are kept. The list starts empty until the source
    // emits.
    val posts by remember(currentGod, userContext.user.lang) {
        PostRepo.getPostsByLang(userContext.user.lang, 13006)
            .map { list: List<PostWithScore> -> list.filter { it.post.name() == currentGod } }
    }.observeAsState(emptyList())
    LazyColumn(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each matching post is drawn by PostItem, which runs its own cover lookup for that row.
        items(posts) { post ->
            PostItem(post)
        }
    }
}

@Composable
fun RingtoneScreen.GodHeader() {
    Column {
        val context = userContext
        // Both children read godName.value, so within one composition the picker highlight and the
        // list filter use the same name.
        GodSelector(godName.value) { name -> onGodSelected(name) }
        GodTitle(godName.value)
    }
}

@Composable
fun RingtoneScreen.PostItem(post: PostWithScore) {
    Box(
        Modifier.fillMaxWidth().padding(vertical = 4.dp)
            .clickable { openPost(post) }
    ) {
        // The lookup is remembered per post id, so recompositions of the same row reuse it. The id
        // that is fetched is the cover from the post's music extra, not the post's own id. Until
        // the lookup emits, attachments is null and the 84dp box stays blank.
        val attachments by remember(post.post._id) {
            PostRepo.getPostById(post.post.musicExtra()?.cover ?: "")
        }.observeAsState(null)
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.size(84.dp).clip(RoundedCornerShape(8.dp))) {
                attachments?.let {
                    AttachmentLoadView(ViewerContext.rememberViewerContext(it))
                }
            }
            Spacer(modifier = Modifier.size(16.dp))
            Column {
                StyledText(
                    post.post.dname(),
                    style = TextStyle.LabelLargeD
                )
                Spacer(modifier = Modifier.size(4.dp))
                Row {
                    // Both badges accept a null score and then fall back to a zero count.
                    ExtrasBadge(post.score)
                    Spacer(modifier = Modifier.size(8.dp))
                    ViewsBadge(post.score)
                }
            }
        }
    }
}

@Composable
fun ExtrasBadge(score: DbPostScore?) {
    // A post with no score shows formatCount(0).
    val extras = score?.extras ?: 0L
    IconLabel(formatCount(extras), R.drawable.ic_extras, onClick = {})
}

@Composable
fun ViewsBadge(score: DbPostScore?) {
    // The shown count is the stored views plus one. A null score therefore shows 1, and 41 stored
    // views show 42.
    val views = (score?.views ?: 0L) + 1
    IconLabel(formatCount(views), R.drawable.ic_views, onClick = {})
}
