/*
 * Small widgets for feed items: like, share and view counters read from a DbPostScore, a pager
 * showing a status post under each frame preset, and a player progress bar. Every count falls back
 * to zero when the score is null. The like button adds this user's own LIKE event, observed from
 * the event table, to the stored count, and a tap's like or unlike choice is derived from that
 * same event.
 */
package app.feed.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.audio.DfileView
import app.audio.ViewerContext
import app.audio.playback.ColorPalette
import app.audio.playback.clickable
import app.feed.iconAction
import app.home.HomeScreen
import app.mantra.MusicBasePlayer
import app.repo.PostActionRepo
import app.repo.PostRepo
import app.status.FrameArgument
import app.status.FrameRenderer
import app.ui.components.StyledText
import app.ui.components.TextStyle
import app.audio.ProgressBar
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.DbPostScore
import com.dalriza.sanatan.data.PostEventType

// The frame styles a status post is shown in, one pager page each.
val statusItems = FrameRenderer.presets

/**
 * Like button of a feed item: the stored likes plus this user's own; onChange gets true to like.
 */
@Composable
fun HomeScreen.MarkAsFavouriteButton(postId: String, score: DbPostScore?, onChange: (Boolean) -> Unit) {
    // remember(postId) keeps one observer per post. like holds this user's LIKE event row, or null
    // when the user has not liked the post.
    val like by remember(postId) {
        PostActionRepo.observeEvent(userContext.user._id, postId, PostEventType.LIKE)
    }.observeAsState()
    // Example: 41 stored likes plus an existing event shows "42 likes"; no score row and no event
    // shows "0 likes".
    val likeText = ((score?.likes ?: 0L) + (if (like == null) 0L else 1L)).toString() + " likes"
    val icon = if (like == null) R.drawable.ic_thumb_up_outlined else R.drawable.ic_thumb_up
    // The flag is computed at tap time from the event currently observed, so a quick second tap
    // sees the updated state.
    iconAction(likeText, icon) { onChange(like == null) }
}

@Composable
fun ShareButton(score: DbPostScore?, onClick: () -> Unit) {
    iconAction((score?.shares ?: 0L).toString() + " shares", R.drawable.ic_share_outlined, click = onClick)
}

@Composable
fun ViewCountLabel(score: DbPostScore?) {
    StyledText((score?.views ?: 0L).toString() + " views", TextStyle.LabelSmallC)
}

/**
 * The status post under each frame style of statusItems, the frame drawn with the user's name.
 */
@Composable
fun HomeScreen.StatusPager(postId: String, autoPlay: Boolean, onClick: () -> Unit, pagerState: PagerState) {
    // The post is observed once per postId and drawn under every page. It stays null until the row
    // arrives, leaving only the frame visible.
    val post by remember(postId) { PostRepo.getPostById(postId) }.observeAsState()
    HorizontalPager(pagerState, Modifier.fillMaxWidth().clickable(onClick)) { page ->
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.BottomCenter) {
            post?.let { DfileView(ViewerContext.rememberViewerContext(it, autoPlay)) }
            // remember(page) keeps each page's rendered bitmap across recompositions.
            // statusItems[page].second picks the preset, so the pager state must not report more
            // pages than statusItems holds.
            val frame = remember(page) {
                FrameRenderer(statusItems[page].second, FrameArgument(userContext.user.name, "", "", null)).render()
            }
            Image(frame.asImageBitmap(), null, Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth)
        }
    }
}

/**
 * Position and length of the player's current item; sliding seeks.
 */
@Composable
fun PlaybackProgressBar(player: MusicBasePlayer) {
    Box(Modifier.padding(horizontal = 8.dp)) {
        // position and duration are read from snapshot state, so the bar recomposes as playback
        // moves; a drag seeks through the player provider's completed value.
        ProgressBar(player.position.longValue, player.duration.longValue, ColorPalette.MaterialColors.white) {
            player.playerProvider.getCompleted().seekTo(it)
        }
    }
}
