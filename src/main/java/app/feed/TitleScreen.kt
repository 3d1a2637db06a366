/*
 * Builds the home screen's title view: a top row with the user's profile, a scroll-to-top button
 * and help and support icons, then a divider, then a lazy list of top-apps sections taken from the
 * user's home_page post. One scroll state drives both parts. The center index derived from it
 * highlights the centered section and decides whether the TOP button shows, and that button
 * scrolls the same state back to item 0. When home page data exists, first composition also starts
 * the feed loader and the notification foreground service.
 */
package app.feed

import com.dalriza.sanatan.R
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.home.HomeScreen
import app.share.ProfilePicSimple
import app.share.UserBadge
import app.repo.PostRepo
import app.audio.playback.ColorPalette
import app.audio.playback.clickable
import app.ui.components.ContextIcon
import app.ui.components.IconActionItem
import app.ui.components.StyledText
import app.ui.components.TextStyle
import com.dalriza.sanatan.data.HomePageExtra
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.User
import com.dalriza.sanatan.service.GodNotificationForegroundService
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * With no home_page post, or a post without home page extras, extra is null and only the top row
 * and divider render.
 */
@Composable
fun HomeScreen.TitleScreen() {
    val scrollState: LazyListState = rememberLazyListState()
    val up: Post? = PostRepo.UserPostResolver.resolveUserPost(userContext.user, "home_page")
    val extra: HomePageExtra? = up?.homePageExtra()

    Column {
        // derivedStateOf recomputes from scroll layout changes, but readers recompose only when
        // the resulting index itself changes.
        val centerItemIndex by remember { derivedStateOf { getCenterItemIndex(scrollState) } }
        TopSearchRow(centerItemIndex, scrollState)
        Box(Modifier.fillMaxWidth().height(1.dp).background(ColorPalette.MaterialColors.fog))
        // Without home page data only the top bar is shown
        if (extra == null) return

        LazyColumn(Modifier.fillMaxSize(), state = scrollState) {
            // One item per top_apps entry, and zero items when the map is null. The position is
            // passed on as the section index.
            items(extra.top_apps?.size ?: 0) { index ->
                TopAppsItemRenderer(this@TitleScreen, extra, centerItemIndex, index)
            }
        }

        val context = LocalContext.current
        // Keyed on a constant, so this runs once while the title screen stays in composition. The
        // loader gets its own IO scope, which the effect's cancellation does not cancel, while the
        // service start runs on the effect's coroutine.
        LaunchedEffect(true) {
            CoroutineScope(Dispatchers.IO).launch {
                SanatanFeedLoader(this@TitleScreen).invoke()
            }
            GodNotificationForegroundService.Launcher.start(context)
        }
    }
}

/**
 * The profile area, the conditional TOP button and the two icons share one 56 dp row. Only the
 * middle box takes weight, so it absorbs the leftover width.
 */
@Composable
fun HomeScreen.TopSearchRow(centerItemIndex: Int?, scrollState: LazyListState) {
    Row(
        Modifier.height(56.dp).fillMaxWidth().padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            Modifier.fillMaxHeight().clickable { openProfile() },
            contentAlignment = Alignment.Center,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                val user: User = userContext.user
                // The border colour comes from the user's level and is drawn as a full-round
                // outline around the clipped picture.
                Box(
                    Modifier.size(48.dp)
                        .clip(CircleShape)
                        .border(2.dp, user.level.borderColor, RoundedCornerShape(50))
                ) {
                    ProfilePicSimple(user)
                }
                Spacer(Modifier.width(8.dp))
                Box(Modifier.height(24.dp)) {
                    UserBadge(user)
                }
            }
        }

        // This scope belongs to the row's composition, so a scroll launched from it is cancelled
        // if the row leaves composition.
        val scope = rememberCoroutineScope()
        Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
            // The scroll-to-top button only appears once the list is scrolled past the sixth item
            if (centerItemIndex != null && centerItemIndex > 5) {
                Box(
                    Modifier.background(ColorPalette.SaffronColors.saffronGlow, CircleShape)
                        .clickable {
                            scope.launch {
                                ScrollToTopCoroutine(scrollState, this@TopSearchRow).invoke()
                            }
                        }
                ) {
                    Box(Modifier.padding(horizontal = 16.dp)) {
                        StyledText("TOP", TextStyle.LabelMediumD, color = ColorPalette.MaterialColors.white)
                    }
                }
            }
        }

        ContextIcon(IconActionItem(R.drawable.ic_help) {
            openHelp()
            // The click handler returns at once; the analytics call runs on a separate IO
            // coroutine.
            CoroutineScope(Dispatchers.IO).launch {
                HelpClickCoroutine().invoke()
            }
        })
        ContextIcon(IconActionItem(R.drawable.ic_support) {
            openSupport()
            CoroutineScope(Dispatchers.IO).launch {
                HelpClickCoroutine2().invoke()
            }
        })
    }
}

/**
 * Returns the index of the visible item whose midpoint lies closest to a reference point, or null
 * when nothing is visible. Example: start 0 and end 1100 give a point of 1100 / 2.2 = 500. An item
 * at offset 400 with size 200 has midpoint 500, distance 0, and is chosen.
 */
fun getCenterItemIndex(listState: LazyListState): Int? {
    val layoutInfo = listState.layoutInfo
    if (layoutInfo.visibleItemsInfo.isEmpty()) {
        return null
    }
    // Reference point sits a little above the middle of the viewport
    val viewportCenter =
        ((layoutInfo.viewportStartOffset + layoutInfo.viewportEndOffset).toDouble() / 2.2f).toInt()
    var centerIndex: Int? = null
    var minDistance = Int.MAX_VALUE
    for (item in layoutInfo.visibleItemsInfo) {
        // Integer midpoint (2·offset + size) / 2. Because the comparison is strict, the first of
        // two equally distant items in visibleItemsInfo wins.
        val distance = abs((item.offset + (item.offset + item.size)) / 2 - viewportCenter)
        if (distance < minDistance) {
            centerIndex = item.index
            minDistance = distance
        }
    }
    return centerIndex
}
