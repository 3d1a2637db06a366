/*
 * Builds the Compose UI for a vertical reels feed. It loads posts for the user's language, sorts
 * them once with ScoreComparator, and shows one post per page in a VerticalPager. Each page has a
 * PlayerPanel that autoplays only when it is the current page, and a footer with like, share, play
 * and score figures. The like buttons add one to the stored like count whenever the observed LIKE
 * event is non-null, and a tap calls updateNewAction or recordAction. For non-premium users, every
 * page whose index modulo 4 is 2 triggers requestPremiumContent.
 */
package app.feed

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.audio.playback.ColorPalette
import app.audio.playback.GradientBrushes
import app.audio.playback.clickable
import app.gyan.viewer.PlayerPanel
import app.repo.PostActionRepo
import app.repo.PostRepo
import app.repo.ScoreComparator
import app.screen.UserScreen
import app.ui.components.BrushIconButton
import app.ui.components.ButtonsDemo
import app.ui.components.StyledText
import app.ui.components.TextStyle
import app.ui.components.placeholder
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostEventType
import com.dalriza.sanatan.data.PostScore
import com.dalriza.sanatan.data.PostWithScore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Clickable column of at least 64dp with the icon on top, drawn at the numeric value of size (24
 * for the default 24.dp), and the label below in a fixed 32dp width.
 */
@Composable
fun textAction(text: String,@DrawableRes icon: Int,startColor : Brush= GradientBrushes.overlayGradient,
               size : Dp=24.dp,color: Color=ColorPalette.MaterialColors.charcoal,
               click : ()->Unit) {
    Column(
        modifier = Modifier.clickable(click).sizeIn(64.dp), verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally) {
        Box(modifier = Modifier.size(size), contentAlignment = Alignment.Center) {
            BrushIconButton(icon, startColor, size.value, placeholder)
        }
        Spacer(modifier = Modifier.size(4.dp))
        StyledText(
            text,
            modifier = Modifier.width(32.dp),
            style = TextStyle.BodySmallC,
            color = color
        )
    }
}

/**
 * Clickable 56dp-wide row with the icon drawn at 28 inside a 40dp box and a white label of up to
 * three lines beside it; both like buttons and the share button use it.
 */
@Composable
fun iconAction(text: String,@DrawableRes icon: Int,startColor: Brush= GradientBrushes.accentGradient,
               click : ()->Unit
) {
    Row(verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start,
        modifier = Modifier.clickable(click).padding(horizontal = 4.dp, vertical = 12.dp).width(56.dp)) {
        Box(modifier = Modifier.size(40.dp), contentAlignment = Alignment.Center) {
            BrushIconButton(icon, startColor, 28f, placeholder)
        }

        StyledText(
            text,
            style = TextStyle.LabelSmallC,
            color = ColorPalette.MaterialColors.white,
            maxLines = 3
        )
    }
}

@Composable
fun ReelsScreen.likeButton(postWithScore: PostWithScore) {
    val post = postWithScore.post
    val id = post._id
    // remember has no key, so the LiveData is created on first composition at this call site and
    // keeps the id read then.
    val liveData = remember {
        PostActionRepo.observeEvent(userContext.user._id,id, PostEventType.LIKE)
    }
    val like by liveData.observeAsState()
    // Shows the stored count plus one when a LIKE event exists: 5 stored likes with an event gives
    // "6 likes", and a null score without an event gives "0 likes".
    val likeText = remember(like) {
        ((postWithScore.score?.likes?:0L)+(if (like == null) 0L else 1L)).toString()+" likes"
    }
    val likeIcon =
        if (like == null) R.drawable.ic_thumb_up_outlined else R.drawable.ic_thumb_up
    val color =
        if (like == null) GradientBrushes.accentGradient else GradientBrushes.goldGradient
    // The outlined icon and accent gradient mark the state without an event, and the filled icon
    // and gold gradient mark the state with one.
    iconAction(likeText, likeIcon, color) {
        // Runs on the screen's own scope. A null event calls updateNewAction, and an existing
        // event calls recordAction.
        scope.launch {
            if (like == null) {
                PostActionRepo.updateNewAction(userContext.user._id,id,PostEventType.LIKE)
            } else {
                PostActionRepo.recordAction(userContext.user._id,id,PostEventType.LIKE)
            }
        }
    }
}

@Composable
fun UserScreen.postLikeButton(post: Post,scoreData: PostScore?) {
    val id = post._id
    // Unlike likeButton, this is keyed on post and scoreData, so the LiveData is recreated when
    // either one changes.
    val liveData = remember(post, scoreData) {
        PostActionRepo.observeEvent(userContext.user._id,id, PostEventType.LIKE)
    }
    val like by liveData.observeAsState()
    val likeText = remember(post,like,scoreData) {
        ((scoreData?.likes?:0L)+(if (like == null) 0L else 1L)).toString()+" likes"
    }
    val likeIcon =
        if (like == null) R.drawable.ic_thumb_up_outlined else R.drawable.ic_thumb_up
    val color =
        if (like == null) GradientBrushes.accentGradient else GradientBrushes.goldGradient
    iconAction(likeText, likeIcon, color) {
        // Launches on a new IO-dispatcher scope instead of a screen scope, using the same
        // null/non-null branching as likeButton.
        CoroutineScope(Dispatchers.IO).launch {
            if (like == null) {
                PostActionRepo.updateNewAction(userContext.user._id,id,PostEventType.LIKE)
            } else {
                PostActionRepo.recordAction(userContext.user._id,id,PostEventType.LIKE)
            }
        }
    }
}

@Composable
fun ReelsScreen.reelsScreen() {
    val postlist = remember {
        // observeAsState starts from an empty list, so ButtonsDemo shows until the first non-empty
        // emission arrives.
        PostRepo.getPostsByLang(userContext.user.lang, 14001)
    }.observeAsState(emptyList())

    if(postlist.value.isEmpty()){
        ButtonsDemo()
    }
    else {
        // With no key, the sort runs once on the first non-empty list, and later emissions do not
        // change posts or the pager count.
        val posts = remember {
            postlist.value.sortedWith(ScoreComparator(firstPost, PostActionRepo, 0.01))
        }
        val pagerState = rememberPagerState { posts.size }
        // Recreated on each page change. For a non-premium user, page 2 gives 2%4 == 2, so the
        // value is false, and pages 6 and 10 do the same. Page 3 gives true.
        var premiumOk =
            remember(pagerState.currentPage) { mutableStateOf(userContext.user.isPremium() ||pagerState.currentPage%4!=2) }
        // Runs when the flag becomes false and asks for premium content. The callback sets it to
        // true, which restarts the effect, and that run does nothing.
        LaunchedEffect(key1 = premiumOk.value) {
            if (!premiumOk.value)
                requestPremiumContent("reels") { premiumOk.value = true }
        }
        // Keeps one page on each side of the viewport composed, so neighbouring players exist but
        // do not autoplay.
        VerticalPager(pagerState, beyondViewportPageCount = 1) { page ->
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                val bottomSheetOpen = isBottomSheetOpen()
                // Recomputed when the current page or the bottom-sheet flag changes. Autoplay
                // needs this page to be current, the screen visible, and no bottom sheet open.
                val videoEnabled = remember(pagerState.currentPage, bottomSheetOpen) {
                    derivedStateOf {
                        page == pagerState.currentPage && getVisible() && !isBottomSheetOpen()
                    }
                }
                PlayerPanel(post = posts[page].post, autoPlay = videoEnabled.value)
                postFooter(posts[page])
                // Every composed page restarts this effect on a page change, but only the page
                // that is now current runs a ReelViewTrackerJob with the pager state and sorted
                // list.
                LaunchedEffect(pagerState.currentPage) {
                    if (page == pagerState.currentPage)
                        ReelViewTrackerJob(page, pagerState, this@reelsScreen, posts).run()
                }
            }
        }
    }
}

@Composable
fun ReelsScreen.shareRow(post: Post, shareText: String){
    iconAction(shareText, R.drawable.ic_share_outlined) {
        showShareDialog(post)
    }
}

@Composable
fun ReelsScreen.postFooter(post: PostWithScore) {
    // Overlays the footer at the bottom of the page box, on top of the player.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start,
            modifier = Modifier.background(GradientBrushes.cardGradient).fillMaxWidth()
        ) {
            Spacer(modifier = Modifier.size(48.dp))
            likeButton(post)
            // A missing score shows "0 shares", and the play count below falls back to 0 the same
            // way.
            shareRow(post.post,(post.score?.shares?:0L).toString() + " shares")
            Spacer(modifier = Modifier.size(8.dp))
            Box(
                modifier = Modifier.padding(8.dp),
                contentAlignment = Alignment.CenterEnd
            ) {
                StyledText(
                    (post.score?.seen?:0L).toString() + " plays",
                    style = TextStyle.LabelSmallC,
                    color = ColorPalette.MaterialColors.white
                )
            }
            Spacer(modifier = Modifier.size(48.dp))
            // Takes the width left in the row and right-aligns the score. "%.8f" gives 0.0123 as
            // "0.01230000" and a missing score as "0.00000000", using the default locale's decimal
            // separator.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
                StyledText(
                    "%.8f".format(post.score?.postScore?:0.0),
                    style = TextStyle.BodyMicroC,
                    color = ColorPalette.MaterialColors.white
                )
            }
        }
    }
}
