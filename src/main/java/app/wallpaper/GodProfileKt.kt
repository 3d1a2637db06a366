/*
 * Builds the profile page of one god post as a vertical list of sections, using extension
 * composables on GodProfileScreen that read its post, userContext, godPageExtra and navigation
 * helpers. showSections turns the godPageExtra.sections map into (type, title) pairs, and
 * renderSection sends each pair to a section composable. Each content section remembers a LiveData
 * query from PostRepo, keyed by the user's language and usually the page post's name, observes it
 * as Compose state starting from an empty list, and draws nothing while the result is empty. Taps
 * log an Analytics event and then navigate by route string, and books and temples go only through
 * requestEliteContent. showUnfollowDialog confirms leaving the follow and deletes it through
 * FollowRepo.
 */
package app.wallpaper

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.analytics.Analytics
import app.mantra.PostItem
import app.repo.FollowRepo
import app.repo.PostRepo
import com.dalriza.sanatan.core.SanatanDatabase
import app.screen.DialogWithTitle
import app.screen.DialogOption
import app.screen.BottomSheetComponentType
import app.audio.playback.ColorPalette
import app.audio.playback.GradientBrushes
import app.audio.DfileView
import app.audio.ViewerContext
import app.audio.playback.clickable
import app.ui.components.StyledText
import app.ui.components.TextStyle
import com.dalriza.sanatan.data.Follower
import com.dalriza.sanatan.data.Post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Picks the section by the first element of the pair and passes the second on as the section
 * title; a type that matches no branch renders nothing, and the follower value is used only by the
 * top profile block.
 */
@Composable
fun GodProfileScreen.renderSection(type: Pair<String, String>, follower: Follower?) {
    when (type.first) {
        "profile_top" -> GodTopProfile(follower)
        "status" -> showStatuses(type.second)
        "mantra" -> showMantras(type.second)
        "wallpaper" -> showWallpapers(type.second)
        "books" -> showBooks(type.second)
        "temple" -> showTemples(type.second)
        "empty" -> Spacer(Modifier.height(80.dp))
    }
}

@Composable
fun GodProfileScreen.showSections() {
    // Pairs keep the map's iteration order, and one ("empty", "empty") pair is always appended, so
    // the list ends with an 80dp spacer; sections {status, mantra} become three rows: status,
    // mantra, spacer.
    val sections = godPageExtra.sections.entries.map {
        Pair(it.key, it.value)
    } + Pair("empty", "empty")

    // The follower query is remembered without keys, so it is built once for this composition from
    // the page post id and the current user id; until it emits, follower.value is null and
    // GodTopProfile receives null.
    val follower = remember {
        SanatanDatabase.instance.followDao().observeFollowers(post._id, userContext.user._id)
    }.observeAsState()
    Box(Modifier.fillMaxSize()) {
        LazyColumn {
            items(sections) { renderSection(it, follower.value) }
        }
    }
}

/**
 * Shows one horizontal row that merges the results of two filtered queries, types 1001 and 1003,
 * for the user's language and this post's name.
 */
@Composable
fun GodProfileScreen.showBooks(title: String) {
    val listAg = remember {
        PostRepo.getFilteredPostsLiveData(1001, userContext.user.lang, listOf(post.name()))
    }.observeAsState(emptyList())
    val listBc = remember {
        PostRepo.getFilteredPostsLiveData(1003, userContext.user.lang, listOf(post.name()))
    }.observeAsState(emptyList())
    // Rebuilt whenever either query emits, and the 1001 results always come first; results of 2
    // and 3 give five covers, with indices 0 and 1 from the first query.
    val books = remember(listAg.value, listBc.value) {
        mutableListOf<Post>().apply {
            addAll(listAg.value)
            addAll(listBc.value)
        }
    }

    val list = books
    if (list.isNotEmpty()) {
        Column(Modifier.padding(vertical = 8.dp)) {
            Row(Modifier.padding(horizontal = 16.dp)) {
                StyledText(title, TextStyle.TitleMediumB)
            }
            Spacer(Modifier.size(2.dp))
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Tile height is fixed at 160dp and the width follows the ratio: 160 × 0.6666667 ≈
                // 107dp for a 1001 post, and 160dp for any other.
                items(list.size) { index ->
                    val book = list[index]
                    // Posts of type 1001 are shown as portrait covers, the others square
                    Box(
                        Modifier
                            .height(160.dp)
                            .aspectRatio(if (book.mtype == 1001) 0.6666667f else 1f)
                            .clickable {
                                Analytics.instance.logEvent("GOD_BOOK_CLICKED", mapOf("post_id" to book._id))
                                // 1001 opens the book list, 1003 the pocket book.
                                requestEliteContent("book", book._id) {
                                    // Navigation is passed as the callback of requestEliteContent
                                    // with kind "book", so it runs only if that call invokes it;
                                    // any mtype other than 1001, not just 1003, takes the pbook
                                    // route.
                                    navigate(if (book.mtype == 1001) "books/list/${book._id}" else "pbook/${book._id}")
                                }
                            }
                    ) {
                        DfileView(ViewerContext.rememberInlineViewerContext(book))
                    }
                }
            }
        }
    }
}

/**
 * Shows at most two posts from the type 231 query, each drawn by PostItem with "ALL_MANTRA" as its
 * second argument; with one result only one appears, and with none the title is hidden too.
 */
@Composable
fun GodProfileScreen.showMantras(title: String) {
    val mantras = remember {
        PostRepo.getFilteredPostsLiveData(231, userContext.user.lang, listOf(post.name()))
    }.observeAsState(emptyList())
    // Two random mantras, picked again whenever the loaded list changes
    val list = remember(mantras.value) { mantras.value.shuffled().take(2) }
    if (list.isNotEmpty()) {
        Column(Modifier.padding(vertical = 8.dp)) {
            Row(Modifier.padding(horizontal = 16.dp)) {
                StyledText(title, TextStyle.TitleMediumB)
            }
            Spacer(Modifier.size(2.dp))
            list.forEach { PostItem(it, "ALL_MANTRA") }
        }
    }
}

/**
 * Wallpaper row for type 4102 posts; the row is composed only once the query has returned at least
 * one post.
 */
@Composable
fun GodProfileScreen.showWallpapers(title: String) {
    val wallpapers = remember {
        PostRepo.getFilteredPostsLiveData(4102, userContext.user.lang, listOf(post.name()))
    }.observeAsState(emptyList())
    // The shuffled list is remembered without a key inside this branch, so later emissions do not
    // change the tiles while the branch stays composed; only if the result turns empty and then
    // non-empty again is a new shuffle taken from the new data.
    if (wallpapers.value.isNotEmpty()) {
        // Shuffled once, the first time wallpapers are available
        val list = remember { wallpapers.value.shuffled() }
        Column(Modifier.padding(vertical = 8.dp)) {
            Row(Modifier.padding(horizontal = 16.dp)) {
                StyledText(title, TextStyle.TitleMediumB)
            }
            Spacer(Modifier.size(2.dp))
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Each tile is 135 by 240dp, a 9:16 frame, with the sunrise gradient drawn behind
                // the image, so only the gradient shows until the full post arrives.
                items(list) { wallpaper ->
                    Box(
                        Modifier
                            .height(240.dp)
                            .width(135.dp)
                            .clickable {
                                Analytics.instance.logEvent(
                                    "GOD_WALLPAPER_CLICKED",
                                    mapOf("post_id" to wallpaper._id)
                                )
                                // The route carries both the god name and the wallpaper id, and
                                // launchSingleTop keeps a second tap from stacking another copy of
                                // this destination when it is already on top of the back stack.
                                navigate("wallpaper/${post.name()}/${wallpaper._id}") {
                                    it.launchSingleTop = true
                                }
                            }
                            .background(GradientBrushes.sunriseGradient)
                    ) {
                        // The image is shown from the post loaded by its id
                        val livePost = remember {
                            // Each composed tile starts and remembers its own by-id query,
                            // separate from the list query above.
                            PostRepo.getPostById(wallpaper._id)
                        }.observeAsState(null)
                        // Holds the latest emission of the by-id query; while it is null nothing
                        // is drawn inside the tile.
                        val fullPost = remember(livePost.value) { livePost.value }
                        if (fullPost != null) {
                            DfileView(ViewerContext.rememberInlineViewerContext(fullPost))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Status row for type 4001 posts; of these, only posts whose status extra lists this post's name
 * among its tags are kept.
 */
@Composable
fun GodProfileScreen.showStatuses(title: String) {
    val statuses = remember {
        PostRepo.getFilteredPostsLiveData(4001, userContext.user.lang, listOf(post.name()))
    }.observeAsState(emptyList())
    val list = remember(statuses.value) {
        // A post with no status extra or no tags yields null, and null == true is false, so it is
        // dropped; a result of five posts with two tagged ones shows two square 240dp tiles.
        statuses.value.filter { post2 ->
            post2.statusExtra()?.tags?.contains(post.name()) == true
        }
    }

    if (list.isNotEmpty()) {
        Column(Modifier.padding(vertical = 8.dp)) {
            Row(Modifier.padding(horizontal = 16.dp)) {
                StyledText(title, TextStyle.TitleMediumB)
            }
            Spacer(Modifier.size(2.dp))
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                items(list) { status ->
                    Box(
                        Modifier
                            .size(240.dp)
                            .clickable {
                                Analytics.instance.logEvent(
                                    "GOD_STATUS_CLICKED",
                                    mapOf("post_id" to status._id)
                                )
                                // Like the wallpaper route, this route carries the god name and
                                // the item id and uses launchSingleTop.
                                navigate("status/${post.name()}/${status._id}") {
                                    it.launchSingleTop = true
                                }
                            }
                    ) {
                        DfileView(ViewerContext.rememberInlineViewerContext(status))
                    }
                }
            }
        }
    }
}

/**
 * Temple row that fetches category 5003 posts for the user's language directly from postDao, then
 * keeps those whose mandir extra names this god.
 */
@Composable
fun GodProfileScreen.showTemples(title: String) {
    val temples = remember {
        PostRepo.postDao.getPostsByCategories(userContext.user.lang, listOf(5003))
    }.observeAsState(emptyList())
    // The match is exact string equality with post.name(); a post without a mandir extra gives
    // null and is excluded.
    val list = remember(temples.value) {
        temples.value.filter { post2 ->
            post2.mandirExtra()?.god_name == post.name()
        }
    }

    if (list.isNotEmpty()) {
        Column(Modifier.padding(vertical = 8.dp)) {
            Row(Modifier.padding(horizontal = 16.dp)) {
                StyledText(title, TextStyle.TitleMediumB)
            }
            Spacer(Modifier.size(2.dp))
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                items(list.size) { index ->
                    val temple = list[index]
                    // Children of this 160dp square are stacked bottom-centered in order: the
                    // image, then the full-size gradient over it, then the name and place caption
                    // on top.
                    Box(
                        Modifier
                            .size(160.dp)
                            .clickable {
                                Analytics.instance.logEvent("GOD_MANTRA_CLICKED", mapOf("post_id" to temple._id))
                                // As with books, navigation to the mandir route depends on
                                // requestEliteContent running the callback, here with kind
                                // "temple".
                                requestEliteContent("temple", temple._id) { navigate("mandir/${temple._id}") }
                            }
                            .clip(RoundedCornerShape(16.dp)),
                        contentAlignment = Alignment.BottomCenter
                    ) {
                        DfileView(ViewerContext.rememberInlineViewerContext(temple))
                        // Shade over the image so the caption stays readable
                        Box(Modifier.fillMaxSize().background(GradientBrushes.sunriseGradient))
                        Column(
                            Modifier.padding(16.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            StyledText(
                                temple.dname(),
                                TextStyle.LabelLargeD,
                                color = ColorPalette.MaterialColors.white,
                                maxLines = 2,
                                textAlign = TextAlign.Center
                            )
                            // A temple with no mandir extra or no place shows an empty second
                            // line.
                            StyledText(
                                temple.mandirExtra()?.place ?: "",
                                TextStyle.LabelSmallC,
                                color = ColorPalette.MaterialColors.white,
                                maxLines = 1
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Confirmation dialog for leaving the follow of this god page; cancel only dismisses, and leave
 * deletes the follow record and then closes the sheet and the dialog.
 */
@Composable
fun GodProfileScreen.showUnfollowDialog() {
    val godPageExtra = godPageExtra
    // The confirmation text is a format pattern filled with the post's display name; a pattern
    // with no placeholder leaves the name out, and one with more specifiers than arguments makes
    // String.format throw.
    val message = String.format(godPageExtra.confirmation, post.dname())

    DialogWithTitle(
        title = message,
        options = listOf(
            DialogOption(godPageExtra.cancel) { dismissDialog() },
            DialogOption(godPageExtra.leave_follow) {
                // The unfollow runs on the IO dispatcher. The options sheet and the dialog close
                // only after it returns, so the screen never shows "not following" before the call
                // has completed.
                CoroutineScope(Dispatchers.IO).launch {
                    // Deletes by the page post id and the current user id, the same pair of ids
                    // that showSections uses to observe the follower.
                    FollowRepo.instance.deleteFollow(post._id, userContext.user._id)
                    setNavigationState(BottomSheetComponentType.NONE)
                    dismissDialog()
                }
            }
        )
    )
}
