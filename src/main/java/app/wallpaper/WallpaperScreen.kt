/*
 * Builds the Compose wallpaper screen: a vertical pager over posts from PostRepo, ordered by
 * ScoreComparator, then rearranged so posts of mtype 4102 and 4101 take turns before the whole
 * sorted list follows. Each page observes its own post and score LiveData, shows the media through
 * DfileView, and overlays the like, share and set-wallpaper controls. The button composables
 * remember action objects (WallpaperSetAction, PostLoader, WallpaperStartTask, DispatchTask) and
 * hand them MutableState values that drive each ChipButton's enabled and loading flags. The effect
 * classes write EXTRA or LIKE events through PostActionRepo for the current user. The visible
 * page's id is written to screenTitle2, and indexOfPost reads it back to pick the starting page.
 */
package app.wallpaper

import android.os.Build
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
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.map
import app.feature.DispatchTask
import app.audio.DfileView
import app.audio.ViewerContext
import app.audio.playback.ColorPalette
import app.audio.playback.GradientBrushes
import app.feed.iconAction
import app.util.formatCount
import app.repo.PostActionRepo
import app.repo.PostRepo
import app.repo.ScoreComparator
import app.screen.UserScreen
import app.share.PremiumBadge
import app.share.EliteBadge
import app.ui.components.ButtonConf
import app.ui.components.ChipButton
import app.ui.components.StyledText
import app.ui.components.TextStyle
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.DownloadState
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostEvent
import com.dalriza.sanatan.data.PostEventType
import com.dalriza.sanatan.data.PostScore
import com.dalriza.sanatan.data.PostWithScore

/**
 * Chooses the buttons by API level and post type. On API 24 or newer, an mtype 4102 post gets one
 * DownloadButton and every other post gets two WallpaperButtonInterface chips, one with lockScreen
 * false and one with true. Older devices get a single chip that goes through requestEliteContent
 * before running DispatchTask.
 */
@Composable
fun WallpaperPageState.WallpaperButtons(
    post: Post
) {
    val context = LocalContext.current
    Row(horizontalArrangement = Arrangement.Center) {
        // Build.VERSION_CODES.N is API 24; below it only the single chip in the else branch is
        // shown.
        val hasLocked = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
        val extra = this@WallpaperButtons.extra

        if (hasLocked) {
            if (post.mtype == 4102) {
                DownloadButton(
                    extra.set_wallpaper,
                    extra.wallpaper_msg,
                    "wallpaper",
                    post
                )
            } else {
                WallpaperButtonInterface(
                    extra.set_wallpaper,
                    extra.wallpaper_msg,
                    false,
                    post,
                    godName
                )
                Spacer(Modifier.size(24.dp))
                WallpaperButtonInterface(
                    extra.set_lockscreen,
                    extra.lockscreen_msg,
                    true,
                    post,
                    godName
                )
            }
        } else {
            // Remembered per page state, post and context so ChipButton keeps a stable onClick.
            // DispatchTask is built only inside the requestEliteContent callback, at click time,
            // with the literal 1 passed through unchanged.
            val click = remember(this@WallpaperButtons, post, context) {
                {
                    requestEliteContent("wallpaper", post._id, false) {
                        DispatchTask(post, context, this@WallpaperButtons, 1).invoke()
                    }
                }
            }
            ChipButton(extra.set_wallpaper, conf = ButtonConf.Secondary, onClick = click)
        }
    }
}

/**
 * Shows the like count and icon for a post, counting one extra like while the current user's LIKE
 * event exists.
 */
@Composable
fun UserScreen.LikeIcon(
    postScore: PostScore?,
    postId: String
) {
    // Keyed on postId, so each page keeps one LiveData source across recompositions.
    val flow = remember(postId) {
        PostActionRepo.observeEvent(userContext.user._id, postId, PostEventType.LIKE)
    }
    val userLiked = flow.observeAsState()

    // Recomputed when the score row or the event changes. For example, likes = 41 with an event
    // present gives "42 likes" and the gold gradient; with no score row and no event it gives "0
    // likes".
    val newScore = remember(postScore, userLiked.value) {
        var baseLikes = postScore?.likes ?: 0L
        if (userLiked.value != null) {
            baseLikes += 1
        }
        "$baseLikes likes"
    }
    val newIcon = if (userLiked.value != null) R.drawable.favorite_24px else R.drawable.favorite_24px2
    val gradient = if (userLiked.value != null) GradientBrushes.goldGradient
    else GradientBrushes.accentGradient
    // The key is the State object, not its value, so the click keeps one instance. WallpaperStartTask reads
    // userLiked when it runs.
    val click = remember(userLiked, this, postId) {
        WallpaperStartTask(
            this,
            postId,
            userLiked, 0
        )
    }
    iconAction(newScore, newIcon, gradient, click = click)
}

/** Records an EXTRA event for the post when a wallpaper button is used. */
class WallpaperButtonExtraEffect(
    val state: WallpaperPageState,
    val post: Post
) {
    /**
     * Suspends until PostActionRepo finishes; the user id is read from the page state when invoke
     * runs, not when the object is built.
     */
    suspend operator fun invoke() {
        PostActionRepo.updateNewAction(
            state.getUserId(),
            post._id, PostEventType.EXTRA
        )
    }
}

/**
 * Makes the same EXTRA write for the given page state and post as WallpaperButtonExtraEffect.
 */
class WallpaperButtonExtraEffectAlt(
    val state: WallpaperPageState,
    val post: Post
) {
    suspend operator fun invoke() {
        PostActionRepo.updateNewAction(
            state.getUserId(),
            post._id, PostEventType.EXTRA
        )
    }
}

/**
 * The user id comes from the UserScreen, not from a WallpaperPageState.
 */
class LiveWallpaperExtraEffect(
    val userScreen: UserScreen,
    private val post: Post
) {
    suspend operator fun invoke() {
        PostActionRepo.updateNewAction(userScreen.getUserId(),
            post._id, PostEventType.EXTRA)
    }
}

/** Adds the like when the user has none yet, otherwise takes it back. */
class LikeIconEffect(
    val userScreen: UserScreen,
    private val postId: String,
    private val userLiked: State<PostEvent?>
) {
    /**
     * The branch follows userLiked.value at the moment invoke runs: null goes to updateNewAction,
     * any present event goes to recordAction.
     */
    suspend operator fun invoke() {
        if (userLiked.value == null) {
            PostActionRepo.updateNewAction(
                userScreen.userContext.user._id,
                postId, PostEventType.LIKE
            )
        } else {
            PostActionRepo.recordAction(
                userScreen.userContext.user._id, postId,
                PostEventType.LIKE
            )
        }
    }
}

/**
 * Wraps one PostLoader in a ChipButton that is enabled only while the post's downloadState equals
 * DownloadState.STABLE.value.
 */
@Composable
fun UserScreen.DownloadButton(
    text: String, msgToShow: String,
    type: String,
    post: Post,
    onClick: () -> Unit = {}
) {
    // downloadState is the remember key, so the flag is rebuilt whenever the post's state changes.
    val downloadComplete = remember(post.downloadState) {
        mutableStateOf((post.downloadState == DownloadState.STABLE.value))
    }
    // Starts false and is handed to PostLoader, which may set it; its value drives the spinner
    // (loading), not enabled.
    val shouldEnable = remember { mutableStateOf(false) }

    val context = LocalContext.current

    // Keyed on every value PostLoader receives except shouldEnable, which stays the same
    // remembered object for the button's lifetime.
    val runDownload = remember(onClick, this, type, post, context, text, msgToShow) {
        PostLoader(
            onClick,
            this,
            type,
            post,
            context,
            text,
            msgToShow,
            shouldEnable
        )
    }
    ChipButton(
        text,
        enabled = downloadComplete.value,
        loading = shouldEnable.value,
        conf = ButtonConf.Secondary,
        onClick = runDownload
    )
}

/**
 * Wraps one WallpaperSetAction in a ChipButton, passing lockScreen on to the action.
 */
@Composable
fun WallpaperPageState.WallpaperButtonInterface(
    text: String, msgToShow: String,
    lockScreen: Boolean,
    post: Post,
    godName: String,
) {
    // Both states are handed to WallpaperSetAction, which may change them. shouldEnable sets
    // enabled, and failedOnce sets loading.
    val shouldEnable = remember { mutableStateOf(true) }
    val failedOnce = remember { mutableStateOf(false) }

    val context = LocalContext.current

    // Remembered so recompositions reuse one action that holds the same two MutableState objects
    // the button reads.
    val runSetWallpaper = remember(msgToShow, this, post, context, text) {
        WallpaperSetAction(this, post, text, context, lockScreen, msgToShow, failedOnce, shouldEnable)
    }

    ChipButton(
        text,
        enabled = shouldEnable.value,
        loading = failedOnce.value,
        conf = ButtonConf.Secondary,
        onClick = runSetWallpaper
    )
}

@Composable
fun UserScreen.ShareButton(post: Post, shareText: String) {
    val onShareClick = remember(this, post) {
        {
            // The post id is stored as the selection first, so the share sheet opens on this post.
            userContext.viewModel.selectedId = post._id
            setNavigationState(LiveWallpaperShare.shareInterfaceKey)
        }
    }
    iconAction(shareText, R.drawable.baseline_ios_share_24, click = onShareClick)
}

@Composable
fun WallpaperPageState.Wallpaper() {
    Box(modifier = Modifier.fillMaxSize()) {
        // Built once for this screen: posts for the user's language pass through TopicPostFilter
        // with godName and 0, and the result is cast to List<PostWithScore>.
        val currFlow = remember {
            PostRepo.getPostsWithScoreLiveData(userContext.user.lang)
                .map { posts -> TopicPostFilter(godName, 0).invoke(posts) as List<PostWithScore> }
        }

        val postList = currFlow.observeAsState(emptyList())

        // Until the first non-empty list arrives, only the empty Box is shown.
        if (postList.value.isNotEmpty()) {
            // remember has no key, so the order is fixed from the first non-empty list; later
            // LiveData emissions do not re-sort it.
            val sortedPosts = remember {
                postList.value.sortedWith(
                    ScoreComparator(
                        "",
                        PostActionRepo,
                        0.4
                    )
                ).map { it.post }
            }

            // Posts of type 4102 and 4101 take turns, 4102 first
            val alternating = remember {
                val videos = sortedPosts.filter { it.mtype == 4101 }.toMutableList()
                val movable = sortedPosts.filter { it.mtype == 4102 }.toMutableList()
                val out = mutableListOf<Post>()
                val imgQ = ArrayDeque(movable.toList())
                val vidQ = ArrayDeque(videos.toList())
                // Each pass takes at most one post from each queue, so the longer queue's
                // remainder runs on after the other empties. With 4102 posts A, B, C and 4101 post
                // X, the output is A, X, B, C. Posts of any other mtype are not included here.
                while (imgQ.isNotEmpty() || vidQ.isNotEmpty()) {
                    if (imgQ.isNotEmpty()) out.add(imgQ.removeFirst())
                    if (vidQ.isNotEmpty()) out.add(vidQ.removeFirst())
                }
                out
            }
            // The whole sorted list follows the alternating part
            val interleaved = remember {
                // Posts of mtype 4102 or 4101 appear twice, once in the alternating part and once
                // in the full list, while others appear once. The page count is alternating.size +
                // sortedPosts.size, for example 4 + 5 = 9.
                val out = alternating.toMutableList()
                out.addAll(sortedPosts)
                out
            }
            // indexOfFirst resolves a duplicated post to its first copy, which lies in the
            // alternating part; an id that is not in the list gives page 0.
            val startAt = remember(interleaved) {
                indexOfPost(interleaved, screenTitle2)
            }
            val pagerState =
                rememberPagerState(initialPage = 0, pageCount = { interleaved.size })

            // The pager starts at page 0 and jumps to startAt once, since startAt stays fixed
            // while interleaved is remembered.
            LaunchedEffect(startAt) {
                pagerState.scrollToPage(startAt)
            }

            VerticalPager(
                state = pagerState
            ) { page ->
                // Keep track of the post that is on screen
                LaunchedEffect(pagerState.currentPage) {
                    if (pagerState.currentPage == page) {
                        screenTitle2 = interleaved[page]._id
                    }
                }

                // Each page observes its post by id, so edits to it show without rebuilding the
                // list. The page draws nothing until the LiveData yields a non-null post.
                val postFlow = remember(interleaved[page]._id) {
                    PostRepo.getPostById(interleaved[page]._id)
                }
                val postState = postFlow.observeAsState(null)
                val post = postState.value
                if (post != null) {
                    val viewerContext = ViewerContext.rememberViewerContext(post)
                    Box {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            val dfile = viewerContext.dfile
                            // Width fills the screen and height follows the file's aspect. With no
                            // dfile the ratio is 0.5625, so a 1080-wide box is 1920 high.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .aspectRatio(dfile?.getAspect()?.toFloat() ?: 0.5625F)
                            ) {
                                DfileView(viewerContext)
                            }
                        }
                        // Declared after the media Box, so the gradient and controls are drawn
                        // above it; the 100 dp bottom padding lifts the buttons and the column.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(GradientBrushes.overlayGradient)
                                .padding(bottom = 100.dp),
                            contentAlignment = Alignment.BottomCenter
                        ) {
                            WallpaperButtons(post)
                            Column(
                                modifier = Modifier
                                    .background(GradientBrushes.sunriseGradient)
                                    .fillMaxWidth(),
                                horizontalAlignment = Alignment.End
                            ) {
                                val scoreFlow = remember(post._id) {
                                    PostRepo.getPostScoreLiveData(post._id)
                                }
                                val postsState = scoreFlow.observeAsState()
                                Spacer(Modifier.size(48.dp))
                                LikeIcon(postsState.value, post._id)
                                // Share is offered only for mtype 4102. The !! uses the same value
                                // already checked non-null as post at the top of the page.
                                if (postState.value?.mtype == 4102) {
                                    val shares = postsState.value?.shares ?: 0L
                                    ShareButton(postState.value!!, formatCount(shares) + " Shares")
                                }
                                Box(
                                    modifier = Modifier.fillMaxWidth(),
                                    contentAlignment = Alignment.Center
                                ) {
                                    StyledText(
                                        "${postsState.value?.extras} times set",
                                        TextStyle.LabelSmallC,
                                        color = ColorPalette.MaterialColors.slate
                                    )
                                }
                                Spacer(Modifier.size(72.dp))
                                Box(modifier = Modifier.fillMaxWidth()) {
                                    // Printed with eight decimals, and 0.0 when no score row
                                    // exists; 0.0123 shows as 0.01230000.
                                    StyledText(
                                        String.format("%.8f", postsState.value?.score ?: 0.0),
                                        TextStyle.BodyTinyC,
                                        color = ColorPalette.MaterialColors.slate
                                    )
                                }
                            }
                        }
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(top = 120.dp, end = 16.dp),
                            contentAlignment = Alignment.TopEnd
                        ) {
                            Box(modifier = Modifier.height(40.dp)) {
                                // Uses the list entry's mtype, not the observed post's: 4102 gets
                                // EliteBadge and every other type gets PremiumBadge.
                                if (interleaved[page].mtype == 4102) {
                                    EliteBadge()
                                } else {
                                    PremiumBadge()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/** Position of the post with the given id, or 0 when it is not in the list. */
fun indexOfPost(list: List<Post>, id: String): Int {
    // indexOfFirst returns -1 when nothing matches; takeIf turns that into null so the elvis
    // yields 0, and the first of any duplicates wins.
    return list.indexOfFirst {
        val status = it._id == id
        status
    }.takeIf { it >= 0 } ?: 0
}
