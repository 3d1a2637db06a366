/*
 * Renders the music landing page: render resolves the user's music_page post to a MusicPageExtra
 * and, when present, shows a MusicScreen whose bottom dialog is MusicPageHeader. That header lays
 * out one entry per item in extra.sections, and MusicSectionView picks a composable by each
 * section's type string. Each section observes a per-language post list from PostRepo and shows a
 * row or a two-column grid of PostItem tiles. The click handler attached to a tile decides where a
 * tap goes: SectionPostOpen, GodPostOpen, AllPostOpen or PlayerSyncAction.
 */
package app.music.ui

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.map
import androidx.lifecycle.viewmodel.compose.viewModel
import app.audio.DfileView
import app.audio.ViewerContext
import app.compose.effects.SearchViewModel
import app.repo.PostRepo
import app.screen.DialogSpec
import app.screen.ScreenState
import app.screen.UserContext
import app.screen.UserScreen
import app.screen.rememberScreenState
import androidx.compose.ui.text.style.TextAlign
import app.audio.playback.ColorPalette
import app.audio.playback.clickable
import app.mantra.PlayerSyncAction
import app.ui.components.StyledText
import app.ui.components.TextStyle
import com.dalriza.sanatan.data.MusicPageExtra
import com.dalriza.sanatan.data.MusicPageSection
import com.dalriza.sanatan.data.Post

class MusicScreen(
    state: ScreenState,
    userContext: UserContext,
    val extra: MusicPageExtra
) : UserScreen(state, userContext) {

    override fun getBottomItems() = listOf(
        DialogSpec { MusicPageHeader(this@MusicScreen) }
    )

    override fun getNavItems() = listOf(
        topBarComponent()
    )

    companion object MusicScreenContent {
        @Composable
        fun render(
            userContext: UserContext
        ) {
            val state = rememberScreenState("MusicScreen")

            val extra =
                PostRepo.UserPostResolver.resolveUserPost(
                    userContext.user,
                    "music_page"
                )?.musicPageExtra()

            // When no extra resolves, nothing is drawn. The MusicScreen is built anew on each
            // recomposition of render, unlike MusicPageScreen, which is remembered.
            extra?.let {
                MusicScreen(
                    state = state,
                    userContext = userContext,
                    extra = it
                ).Content()
            }
        }
    }
}

@Composable
fun MusicPageHeader(musicScreen: MusicScreen) {
    Column {
        // One lazy item per entry in extra.sections, in list order; MusicSectionView chooses each
        // item's layout.
        LazyColumn {
            items(musicScreen.extra.sections) { section ->
                MusicSectionView(musicScreen, section)
            }
        }
    }
}

@Composable
internal fun GodAllSection(musicScreen: MusicScreen, title: String) {
    val lang = musicScreen.userContext.user.lang
    // Remembered without keys, so the query runs once while the section stays composed. The mapped
    // view drops repeated post ids, keeping the first of each: ids a, a, b give a, b.
    val posts by remember { PostRepo.getPostsByLang(lang, 13003) }
        .map { list -> list.distinctBy { it.post._id } }
        .observeAsState(initial = emptyList())
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        StyledText(title, TextStyle.TitleSmallB, modifier = Modifier.padding(horizontal = 16.dp))
        Spacer(modifier = Modifier.height(4.dp))
        // Before the first emission, and whenever the list is empty, a 140 dp blank box holds room
        // for the row.
        if (posts.isEmpty()) {
            Box(modifier = Modifier.height(140.dp))
        } else {
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Taps here go to the section page through SectionPostOpen, not through
                // requestEliteContent.
                items(posts) { score ->
                    PostItem(musicScreen, score.post, SectionPostOpen(musicScreen, score))
                }
            }
        }
    }
}

@Composable
internal fun GodSection(musicScreen: MusicScreen, title: String, data: String) {
    val lang = musicScreen.userContext.user.lang
    // Keeps only posts whose music extra names this section's data as god; a post with no music
    // extra yields null there and is dropped, since data is a non-null String.
    val posts by remember { PostRepo.getPostsByLang(lang, 13001) }
        .map { list -> list.filter { it.post.musicExtra()?.god == data } }
        .observeAsState(initial = emptyList())
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        StyledText(title, TextStyle.TitleSmallB, modifier = Modifier.padding(horizontal = 16.dp))
        Spacer(modifier = Modifier.height(4.dp))
        // A 160 dp blank box holds the row's place while no post matches.
        if (posts.isEmpty()) {
            Box(modifier = Modifier.height(160.dp))
        } else {
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // GodPostOpen routes the tap through requestEliteContent with GodPostClick as its
                // onClick.
                items(posts) { score ->
                    PostItem(musicScreen, score.post, GodPostOpen(musicScreen, score.post))
                }
            }
        }
    }
}

@Composable
internal fun ToplistSection(musicScreen: MusicScreen, title: String) {
    // Same query as GodSection but with no filter and no dedup, so every post returned for this
    // language is shown.
    val posts by remember { PostRepo.getPostsByLang(musicScreen.userContext.user.lang, 13001) }
        .observeAsState(initial = emptyList())
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        StyledText(title, TextStyle.TitleSmallB, modifier = Modifier.padding(horizontal = 16.dp))
        Spacer(modifier = Modifier.height(4.dp))
        if (posts.isEmpty()) {
            Box(modifier = Modifier.height(160.dp))
        } else {
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // AllPostOpen hands AllPostClick, the music/all route, to requestEliteContent.
                items(posts) { score ->
                    PostItem(musicScreen, score.post, AllPostOpen(musicScreen, score))
                }
            }
        }
    }
}

@Composable
fun MusicSectionView(musicScreen: MusicScreen, musicPageSection: MusicPageSection) {
    // Chooses a layout by the section's type string; an unrecognised type renders nothing and
    // takes no space. Only GodSection reads the section's data.
    when (musicPageSection.type) {
        "toplist" -> ToplistSection(musicScreen, musicPageSection.title)
        "god" -> GodSection(musicScreen, musicPageSection.title, musicPageSection.data)
        "category" -> CategorySection(musicScreen, musicPageSection.title)
        "god_all" -> GodAllSection(musicScreen, musicPageSection.title)
        "videotoplist" -> VideoToplistSection(musicScreen, musicPageSection.title)
        else -> Unit
    }
}

@Composable
private fun PostItem(musicScreen: MusicScreen, post: Post, onClick: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxWidth()
            .aspectRatio(post.aspect(2.6f))
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick)
    ) {
        // Keyed on rememberId, so the ViewerContext is rebuilt only when that id changes, not
        // on every recomposition.
        val viewerContext = remember(post.rememberId) {
            ViewerContext(post).apply { autoPlay = true }
        }
        DfileView(viewerContext)
        Row(modifier = Modifier.fillMaxWidth()) {
            // A square as tall as the tile keeps the left part clear, so the title box starts to
            // its right.
            Box(modifier = Modifier.aspectRatio(1f).fillMaxHeight(1f))
            Box(
                modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                StyledText(post.dname(), TextStyle.BodyMediumC, Modifier, ColorPalette.MaterialColors.white, 2, TextAlign.Center)
            }
        }
    }
}

@Composable
internal fun CategorySection(musicScreen: MusicScreen, title: String) {
    val lang = musicScreen.userContext.user.lang
    // Same deduplicated query as GodAllSection, laid out as a two-column grid instead of a row.
    val posts by remember { PostRepo.getPostsByLang(lang, 13003) }
        .map { list -> list.distinctBy { it.post._id } }
        .observeAsState(initial = emptyList())
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        StyledText(title, TextStyle.TitleSmallB, modifier = Modifier.padding(horizontal = 16.dp))
        Spacer(modifier = Modifier.height(4.dp))
        if (posts.isNotEmpty()) {
            // Posts are laid out two per row
            val pairCount = (posts.size + 1) / 2
            // A plain loop, not lazy, so every grid row is composed at once inside its LazyColumn
            // item.
            for (pairIndex in 0 until pairCount) {
                Row(modifier = Modifier.padding(horizontal = 16.dp)) {
                    Box(modifier = Modifier.weight(1f)) {
                        PostItem(musicScreen, posts[pairIndex * 2].post, SectionPostOpen(musicScreen, posts[pairIndex * 2]))
                    }
                    Spacer(modifier = Modifier.width(16.dp))
                    Box(modifier = Modifier.weight(1f)) {
                        // The right cell is filled only when a partner exists; with 5 posts, row 2
                        // tests 5 < 5 and leaves it empty while keeping its weight, so the left
                        // tile stays half width.
                        if (pairIndex * 2 + 1 < posts.size) {
                            PostItem(musicScreen, posts[pairIndex * 2 + 1].post, SectionPostOpen(musicScreen, posts[pairIndex * 2 + 1]))
                        }
                    }
                }
                if (pairIndex + 1 != posts.size) {
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
    }
}

@Composable
internal fun VideoToplistSection(musicScreen: MusicScreen, title: String) {
    // The composition's Context must be a ComponentActivity or this cast throws
    // ClassCastException; the SearchViewModel is scoped to that activity.
    val activity = LocalContext.current as ComponentActivity
    val searchVm: SearchViewModel = viewModel(
        viewModelStoreOwner = activity,
        extras = activity.defaultViewModelCreationExtras
    )
    val posts by remember { PostRepo.getPostsByLang(musicScreen.userContext.user.lang, 13004) }
        .observeAsState(initial = emptyList())
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        StyledText(title, TextStyle.TitleSmallB, modifier = Modifier.padding(horizontal = 16.dp))
        Spacer(modifier = Modifier.height(4.dp))
        if (posts.isEmpty()) {
            Box(modifier = Modifier.height(160.dp))
        } else {
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                items(posts) { score ->
                    PostItem(musicScreen, score.post, PlayerSyncAction(searchVm, ArrayList(posts.map { it.post._id }.sortedBy { it != score.post._id }), musicScreen, 1))
                }
            }
        }
    }
}
