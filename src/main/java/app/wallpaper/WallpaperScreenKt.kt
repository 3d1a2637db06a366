/*
 * Shows a full-screen vertical pager of wallpaper posts for the user's language, ordered by
 * ScoreComparator and opened at the page that indexOfPost picks for the screen's category. Each
 * page observes its own post and score LiveData, draws the media through DfileView with like,
 * share, usage-count and score overlays plus a download button, and records a VIEW action once it
 * becomes the current page. A badge is drawn in the top-end corner of every page.
 */
package app.wallpaper

import androidx.compose.foundation.background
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
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dalriza.sanatan.data.PostEventType
import app.repo.PostActionRepo
import app.repo.PostRepo
import app.repo.ScoreComparator
import app.util.formatCount
import app.share.EliteBadge
import app.audio.DfileView
import app.audio.ViewerContext
import app.ui.components.StyledText
import app.ui.components.TextStyle
import app.audio.playback.GradientBrushes
import app.audio.playback.ColorPalette
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun WallpaperPageScreen.Wallpaper() {
    // Keeps the screen receiver under a plain name for use inside the nested layout lambdas, which
    // bring their own receivers.
    val x = this
    Box(Modifier.fillMaxSize()) {
        val lc = remember { PostRepo.getPostsByLang(x.userContext.user.lang, 4102) }.observeAsState(emptyList())
        val posts = lc.value
        // Nothing but the empty Box is drawn until the language query emits at least one post.
        if (posts.isNotEmpty()) {
            // With no remember key, the sorted list is built once from the first non-empty
            // emission and is not rebuilt when the LiveData emits again, so page indexes stay
            // fixed.
            val fPosts = remember {
                lc.value.sortedWith(ScoreComparator("", PostActionRepo, 0.4)).map { it.post }
            }
            val initialIndex = remember(fPosts) { indexOfPost(fPosts, x.category) }
            // initialPage is read only when the pager state is first created, and the page count
            // is read from the fixed sorted list.
            val pagerState = rememberPagerState(initialPage = initialIndex) { fPosts.size }

            VerticalPager(state = pagerState) { page ->
                // Records a view once the page becomes the current one
                LaunchedEffect(pagerState.currentPage) {
                    // The pager can compose pages next to the current one, so each page checks
                    // that it is the current one before recording a view; the effect reruns every
                    // time the current page changes.
                    if (pagerState.currentPage == page) {
                        // The write runs in a new IO scope rather than the effect's scope, so it
                        // is not cancelled when the user swipes away before it finishes.
                        CoroutineScope(Dispatchers.IO).launch {
                            PostActionRepo.updateNewAction(x.getUserId(), fPosts[page]._id, PostEventType.VIEW)
                        }
                    }
                }
                // Keyed on the post id, so a page slot that shows a different post gets a fresh
                // LiveData; the page body stays empty until it emits.
                val thisPost = remember(fPosts[page]._id) {
                    PostRepo.getPostById(fPosts[page]._id)
                }.observeAsState(null)
                val scorePost = thisPost.value
                if (scorePost != null) {
                    val viewerx = ViewerContext.rememberViewerContext(scorePost)
                    Box {
                        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            // Without a dfile or aspect the box uses 0.5625, so a 360dp wide box
                            // becomes 640dp tall.
                            Box(Modifier.fillMaxWidth().aspectRatio(viewerx.dfile?.getAspect()?.toFloat() ?: 0.5625f)) {
                                DfileView(viewerx)
                            }
                        }
                        Box(
                            Modifier.fillMaxSize().background(GradientBrushes.sunriseGradient).padding(bottom = 100.dp),
                            contentAlignment = Alignment.BottomCenter
                        ) {
                            Column(
                                Modifier.background(GradientBrushes.overlayGradient).fillMaxWidth(),
                                horizontalAlignment = Alignment.End
                            ) {
                                // The score LiveData starts as null, so the counts below use their
                                // defaults until it emits.
                                val ps = remember(scorePost._id) {
                                    PostRepo.getPostScoreLiveData(scorePost._id)
                                }.observeAsState()
                                Spacer(Modifier.height(48.dp))
                                LikeIcon(ps.value, scorePost._id)
                                val sharePost = thisPost.value
                                if (sharePost != null) {
                                    val _r = formatCount(ps.value?.shares ?: 0L) + " Shares"
                                    ShareButton(sharePost, _r)
                                }
                                Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                                    val _s = ps.value?.extras.toString() + " times set"
                                    StyledText(_s, TextStyle.BodyMediumC, color = ColorPalette.MaterialColors.white)
                                }
                                Spacer(Modifier.height(72.dp))
                                Box(Modifier.fillMaxWidth()) {
                                    // Shows the raw score to eight decimals, for example 0.0 as
                                    // 0.00000000.
                                    StyledText(
                                        String.format("%.8f", ps.value?.score ?: 0.0),
                                        TextStyle.LabelSmallC,
                                        color = ColorPalette.MaterialColors.white
                                    )
                                }
                            }
                            // As a second child of the bottom-aligned Box, this row is drawn over
                            // the column at the bottom center.
                            Row(horizontalArrangement = Arrangement.Center) {
                                DownloadButton(x.extra.set_wallpaper, x.extra.wallpaper_msg, "wallpaper", scorePost)
                            }
                        }
                    }
                }
                // This Box sits outside the null check, so the badge shows even while the page's
                // post is still loading.
                Box(
                    Modifier.fillMaxSize().padding(top = 120.dp, end = 16.dp),
                    contentAlignment = Alignment.TopEnd
                ) {
                    Box(Modifier.size(40.dp)) {
                        EliteBadge()
                    }
                }
            }
        }
    }
}
