package app.feed2

import app.analytics.Analytics
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.map
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.Post
import app.repo.PostRepo
import app.search.MantraSearchIndex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.audio.DfileView as PostThumbnail
import app.audio.ViewerContext
import app.audio.playback.ColorPalette.AccentColors
import app.audio.playback.ColorUtils
import app.audio.playback.GradientBrushes
import app.audio.playback.clickable
import app.audio.playback.foregroundBrush
import app.ui.components.ContextIcon
import app.ui.components.PagerItem
import app.ui.components.SearchBar
import app.ui.components.StyledText
import app.ui.components.TextStyle
import app.ui.components.placeholder

@Composable
fun SearchComponent.MainSearchScreen() {


    // Holds the matches from the latest search. It starts empty, so the list stays blank until the
    // index has loaded and answered a query.
    val searchResults = remember { mutableStateOf<List<Post>>(emptyList()) }
    // Builds the search index from posts of the default mtypes in the user's language. The
    // LiveData map makes a new MantraSearchIndex each time the post list is emitted, so a change
    // in the stored posts yields a fresh index. remember keeps the same LiveData across
    // recompositions.
    val searchIndexData = remember {
        PostRepo.postDao.getPostsByCategories(
            userContext.user.lang,
            SearchComponent.defaultMtypes
        ).map { MantraSearchIndex(it) }
    }
    // Stays null until the LiveData first emits. While it is null, the effect below leaves the
    // results unchanged.
    val searchIndex by searchIndexData.observeAsState(null)

    // Chip options start with "All", which has an empty mtype list. After it comes one option per
    // distinct typeName label, carrying every mtype with that label. For example, 13001 and 13004
    // both give "SONG", so a single SONG chip holds both codes. groupBy keeps the labels in
    // first-seen order.
    val list = remember {
        val ls =
            mutableListOf(FilterOption("All", emptyList()))
        SearchComponent.defaultMtypes.distinct().groupBy { typeName(it) }.forEach { entry ->
            ls.add(FilterOption(entry.key, entry.value))
        }
        ls
    }
    // Defaults to the "All" option. first would throw if no option had that title, but the list
    // above always adds it.
    val selectedCategory = remember(list) { mutableStateOf(list.first { it.title == "All" }) }
    // Recomputed only when the results or the chosen chip change. "All" passes the results through
    // unchanged. Any other chip keeps the posts whose mtype is in that chip's list. The "All" case
    // is recognised by its title, not by its mtype list.
    val filteredPosts = remember(searchResults.value, selectedCategory.value) {
        if (selectedCategory.value.title == "All") searchResults.value else searchResults.value.filter {
            selectedCategory.value.mtypes.contains(it.mtype)

        }
    }


    Column {
        Box(modifier = Modifier.padding(horizontal = 16.dp)) {
            // The query is stored in the view model. Each keystroke writes it there, which changes
            // a key of the effect below and reruns the search.
            SearchBar(
                "Search Here",
                userContext.viewModel.searchQuery,
                onChange = { it -> userContext.viewModel.searchQuery = it })
        }

        // Picking a chip only swaps selectedCategory. filteredPosts then refilters the existing
        // results without searching again.
        CategoryChips(
            options = list,
            selected = selectedCategory.value,
            onSelect = {
                selectedCategory.value = it
            })

        LazyColumn {
            items(filteredPosts) { post ->
                PostCard(post)

            }

        }

    }

    // Restarts whenever the index or the query changes. Compose cancels the running block when a
    // key changes, so a query that is replaced during the delay is never reported.
    LaunchedEffect(searchIndex, userContext.viewModel.searchQuery) {
        val results = searchIndex?.search(userContext.viewModel.searchQuery)
        // A null result means the index is not loaded yet. In that case the previous results stay
        // on screen instead of being cleared.
        if (results != null) {
            searchResults.value = results
        }
        // wait before reporting the query so that only settled searches are logged
        delay(2000)
        CoroutineScope(Dispatchers.IO).launch {
            // Only queries longer than three characters are reported. The count sent is the number
            // of matches before chip filtering, or 0 when the index was still null.
            if (userContext.viewModel.searchQuery.length > 3) {
                Log.e("JORDAN", "SEARCH QUERY")
                Analytics.instance.logEvent(
                    "SEARCH_QUERY",
                    mapOf(
                        "query" to userContext.viewModel.searchQuery,
                        "resultCount" to (results?.size ?: 0).toString()
                    )
                )
            }
        }
    }
}

@Composable
fun SearchComponent.PostCard(post: Post) {
    // Tapping anywhere on the row opens the post.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clickable { openPost(post) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // For music mtypes the thumbnail id is the cover from the post's music extra, or an empty
        // string when there is none. Other posts use their own id. Keyed on post, so it is
        // recomputed only when the row shows a different post.
        val imageId = remember(post) {
            if (SearchComponent.musicMtypes.contains(post.mtype)) post.musicExtra()?.cover ?: "" else post._id
        }

        Box(
            modifier = Modifier
                .size(100.dp)
                .background(GradientBrushes.skyGradient),
            contentAlignment = Alignment.Center
        ) {
            // Looks up the post behind the thumbnail id. remember(imageId) keeps one LiveData per
            // id across recompositions. While its value is null, the placeholder branch below is
            // shown.
            val couldBeNull =
                remember(imageId) { PostRepo.getPostById(imageId) }.observeAsState()

            val loadedPost = couldBeNull.value
            if (loadedPost != null) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(loadedPost.aspect(1f))
                ) {
                    PostThumbnail(ViewerContext.rememberViewerContext(loadedPost, false))
                }
            } else {
                // Fallback keeps the same square footprint as a loaded thumbnail, so rows don't
                // change height when the image arrives.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f),
                    contentAlignment = Alignment.Center
                ) {
                    ContextIcon(
                        PagerItem(
                            R.drawable.ic_placeholder,
                            GradientBrushes.fadeBrush(1f, AccentColors.rose),
                            36f,
                            placeholder
                        )
                    )
                }
            }
        }
        Spacer(modifier = Modifier.width(16.dp))
        // The title wraps to at most two lines. The type label is pushed to the right end of the
        // row beneath it.
        Column(verticalArrangement = Arrangement.SpaceBetween) {
            StyledText(post.dname(), TextStyle.BodyLargeC, maxLines = 2)
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.End
            ) {
                TypeLabel(post)
                Spacer(modifier = Modifier.size(16.dp))
            }
        }
    }
}

/**
 * Draws a pill outline in the brush for the post's mtype, with the label text in the same brush.
 * An unlisted mtype shows "OTHERS" on the solid rose fallback.
 */
@Composable
fun TypeLabel(post: Post) {
    Box(
        modifier = Modifier
            .height(28.dp)
            .width(100.dp)
            .border(2.dp, typeColor(post.mtype), CircleShape),
        contentAlignment = Alignment.Center
    ) {
        StyledText(
            typeName(post.mtype),
            TextStyle.LabelMediumD,
            Modifier.foregroundBrush(typeColor(post.mtype))
        )
    }
}

@Composable
fun CategoryChips(
    options: List<FilterOption>,
    selected: FilterOption,
    onSelect: (FilterOption) -> Unit,
) {
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Selection is compared by title. Titles are unique because the options are grouped by
        // label, so exactly one chip highlights.
        items(options) { option ->
            val isSelected = option.title == selected.title
            // "All" gets its own gradient. Other chips take the colour of their first mtype.
            // first() would throw on an empty list, but only "All" has one, since groupBy never
            // produces an empty group.
            val chipBackground: Brush = if (option.title == "All") {
                Brush.linearGradient(listOf(Color(0xFF6F7BF7), Color(0xFF9BA7FF)))
            } else {
                typeColor(option.mtypes.first())
            }
            // A selected chip is filled with its brush and has a zero-width border. An unselected
            // chip keeps a 2dp outline and draws its text in the brush.
            Box(
                modifier = Modifier
                    .border(if (isSelected) 0.dp else 2.dp, chipBackground, CircleShape)
                    .background(
                        // unselected chips only show their border
                        if (isSelected) chipBackground else Brush.linearGradient(
                            listOf(Color.Transparent, Color.Transparent)
                        ),
                        CircleShape
                    )
                    .padding(horizontal = 14.dp, vertical = 8.dp)
                    .clickable { onSelect(option) },
                contentAlignment = Alignment.Center
            ) {
                StyledText(
                    option.title,
                    TextStyle.LabelMediumD,
                    if (isSelected) {
                        // White text stays readable on the filled gradient of a selected chip.
                        Modifier.foregroundBrush(Brush.linearGradient(listOf(Color.White, Color.White)))
                    } else {
                        Modifier.foregroundBrush(chipBackground)
                    }
                )
            }

        }
    }
}


/**
 * Maps mtype codes to a two-colour gradient, with any other code falling back to a solid rose
 * brush. Codes that share a typeName also share a brush, so a chip coloured by its first code
 * matches the labels of all the posts it filters.
 */
fun typeColor(mtype: Int): Brush {
    return when (mtype) {
        231 -> Brush.linearGradient(listOf(Color(0xFF6B1A91), Color(0xFFEB619B)))
        1001, 1003 -> Brush.linearGradient(listOf(Color(0xFF665BEF), Color(0xFFD666DB)))
        4002 -> Brush.linearGradient(listOf(Color(0xFF2AA268), Color(0xFF54B9C0)))
        4102 -> Brush.linearGradient(listOf(Color(0xFF8B5EEB), Color(0xFF4B9BC3)))
        7012 -> Brush.linearGradient(listOf(Color(0xFFDD5800), Color(0xFFFFA83D)))
        13001, 13004 -> Brush.linearGradient(
            listOf(
                Color(0xFFAC277F),
                Color(0xFFF09452)
            )
        )
        13006 -> Brush.linearGradient(listOf(Color(0xFF665BEF), Color(0xFF444ADE)))
        else -> ColorUtils.solidBrush(AccentColors.rose)
    }
}


/**
 * One label per mtype code. The chip grouping and TypeLabel both use it, so codes with the same
 * label merge into one chip and show the same tag on their cards.
 */
fun typeName(mtype: Int) = when (mtype) {
    231 -> "MANTRA"
    1001, 1003 -> "BOOK"
    4002 -> "STATUS"
    4102 -> "WALLPAPER"
    7012 -> "VIDEO"
    13001, 13004 -> "SONG"
    13006 -> "RINGTONE"
    else -> "OTHERS"
}
