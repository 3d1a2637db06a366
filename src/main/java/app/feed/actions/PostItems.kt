/*
 * Draws the feed items of the home screen as Compose UI. `showSection` maps a section index to the
 * app list, the post list, the app page or an `ItemView`. `ItemView` takes a (Post, label) pair
 * from the view model's pending queue, draws a header with `showTypedPost` and a body with
 * `showPostByType`, which chooses a renderer from `mtype`. The renderers observe `PostRepo`
 * LiveData, parse per-user config strings from `UserPostResolver`, and share the `HomeScreen`
 * player; the `fromOtherProfile` flag starts playback, marks views, and allows tap play and pause.
 * Most bodies end with `showActionBar`, and the listen and continue-watching bodies also link
 * their play flag to the lifecycle through `showPostLikeState`.
 */
package app.feed.actions

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.map
import app.home.HomeScreen
import app.home.isIdle
import app.repo.PostRepo
import app.feed.widgets.MarkAsFavouriteButton
import app.feed.widgets.PlaybackProgressBar
import app.feed.widgets.ShareButton
import app.feed.widgets.StatusPager
import app.feed.widgets.ViewCountLabel
import app.feed.widgets.statusItems
import app.audio.DfileView as MediaViewer
import app.audio.PostDfileById as RingtonePlayerHost
import app.audio.ViewerContext
import app.audio.audioPlayerContent as MusicPlayerControls
import app.mantra.BaseVideoView as VideoPlayerView
import app.audio.playback.ColorPalette
import app.audio.playback.ColorUtils
import app.audio.playback.clickable
import app.ui.components.AnimatedPrimaryButton
import app.ui.components.ButtonConf
import app.ui.components.ChipButton
import app.ui.components.StyledText
import app.ui.components.TextStyle
import app.wallpaper.DownloadButton
import com.dalriza.sanatan.data.AppPageExtra
import com.dalriza.sanatan.data.DbPostScore
import com.dalriza.sanatan.data.GyanContainerExtra
import com.dalriza.sanatan.data.HomePageExtra
import com.dalriza.sanatan.data.MusicExtra
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostScore
import com.dalriza.sanatan.data.RingtoneExtra
import com.dalriza.sanatan.data.RubyStatusPageExtra
import com.dalriza.sanatan.data.WallpaperPageExtra
import kotlin.random.Random
import kotlinx.coroutines.launch

/**
 * Draws a wallpaper post in a black 0.75 frame, with the image sized to the post's own aspect and
 * a download button pinned near the bottom. The button needs both the cached post and the parsed
 * "wallpaper_page" extra; if either is null, only the image (or nothing) shows. After that come
 * the shared action bar and the divider.
 */
@Composable
fun HomeScreen.showWallpaperPost(post: Post, fromOtherProfile: Boolean) {
    // Keyed on the id, so the LiveData query is built once per post and rebuilt only when a
    // different post lands in this slot. `cachedPost` stays null until the first emission.
    val cachedPost by remember(post._id) { PostRepo.getPostById(post._id) }.observeAsState()

    // The config string is resolved again on every recomposition. A null string leaves `extra`
    // null, which hides the download button.
    val jsonStr = PostRepo.UserPostResolver.resolveUserPost(userContext.user, "wallpaper_page")

    val extra: WallpaperPageExtra? = jsonStr?.wallPaperExtra()

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(0.75f)
            .background(ColorPalette.MaterialColors.black),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .aspectRatio(post.aspect(1f))
        ) {
            cachedPost?.let { value ->
                MediaViewer(ViewerContext.rememberViewerContext(value))
                // The effect is created only after `cachedPost` arrives. It restarts whenever
                // `fromOtherProfile` flips, so a post that becomes active again is marked viewed
                // again.
                LaunchedEffect(fromOtherProfile) {
                    if (fromOtherProfile) markViewed(post)
                }
            }
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 24.dp),
                contentAlignment = Alignment.BottomCenter
            ) {
                cachedPost?.let { value ->
                    extra?.let {
                        // The last lambda opens the full post from the download button.
                        DownloadButton(it.set_wallpaper, it.wallpaper_msg, "feed", value) { openPost(post) }
                    }
                }
            }
        }
    }

    showActionBar(post) { sharePost(post) }
}


/**
 * Draws a listen post: a blurred cover behind a video surface, with a "Listen Now" chip. When
 * `fromOtherProfile` first becomes true, music playback starts with style 1. `isPlaying` starts
 * true and is driven by `showPostLikeState`. While it is false, the middle column is empty, so
 * only the blurred cover shows through.
 */
@Composable
fun HomeScreen.showListenPost(post: Post, fromOtherProfile: Boolean) {
    var isPlaying by remember { mutableStateOf(true) }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(0.7407407f)
            .clickable { togglePlayerControls() }
    ) {
        // The cover is a separate post whose id comes from the music extra's `cover` field; when
        // there is no extra, an empty id is requested.
        val coverPost by remember(post) {
            val musicExtra: MusicExtra? = post.musicExtra()
            val cover = musicExtra?.cover ?: ""
            PostRepo.getPostById(cover)
        }.observeAsState(null)

        // Blurred, darkened cover as background
        Box(
            modifier = Modifier
                .fillMaxSize()
                .blur(40.dp)
        ) {
            // With `Crop`, the cover fills the blurred box edge to edge, and the 50% black overlay
            // below darkens it so the foreground stays readable.
            coverPost?.let { value ->
                val viewer = ViewerContext.rememberViewerContext(value, false)
                viewer.contentScale = ContentScale.Crop
                MediaViewer(viewer)
            }
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(ColorUtils.withAlpha(0.5f, ColorPalette.MaterialColors.black))
            )
        }

        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (isPlaying) {
                val media = this@showListenPost
                // The video surface is shown only when the shared player holds this post's id and
                // is not idle. Otherwise a black box covers the area, so stale frames from another
                // post never show here.
                if (media.player.currentId.value == post._id && !media.player.isIdle()) {
                    VideoPlayerView(media.player)
                } else {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(ColorPalette.MaterialColors.black)
                    )
                }
            }
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(end = 8.dp, bottom = 24.dp),
            contentAlignment = Alignment.BottomEnd
        ) {
            ChipButton("Listen Now", conf = ButtonConf.Outlined, onClick = { openPost(post) })
        }
    }

    // `started` outlives restarts of the effect. If `fromOtherProfile` goes true, false, then true
    // again, `playMusic` runs only the first time while this composition lives.
    var started by remember { mutableStateOf(false) }
    LaunchedEffect(fromOtherProfile) {
        if (fromOtherProfile && !started) {
            started = true
            playMusic(post, 1)
        }
    }

    showActionBar(post) { sharePost(post) }

    // `onLikeChange` receives false on pause when the player holds this post and true on resume,
    // which hides and restores the video column above.
    showPostLikeState(post._id, fromOtherProfile) { isPlaying = it }
}

/**
 * Draws the favourite, share and view-count row in three equal-weight cells, then a 1 dp divider.
 * All three cells read the same observed `PostScore`; while it is null, each widget gets a null
 * `DbPostScore`.
 */
@Composable
fun HomeScreen.showActionBar(post: Post, onShare: () -> Unit) {
    val pid = post._id

    // Keyed on the post id, so the score query is rebuilt only when the post changes.
    val postScore: PostScore? by remember(post._id) { PostRepo.getPostScoreLiveData(post._id) }.observeAsState(null)

    Row(
        modifier = Modifier.height(56.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center
        ) {
            val score: DbPostScore? = postScore?.toDbPostScore()
            MarkAsFavouriteButton(pid, score) { setFavourite(post, it) }
        }
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center
        ) {
            val score: DbPostScore? = postScore?.toDbPostScore()
            // `markShared` runs before the caller's share action, so the share is recorded even if
            // `onShare` leaves the screen.
            ShareButton(score) {
                markShared(post)
                onShare()
            }
        }
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center
        ) {
            ViewCountLabel(postScore?.toDbPostScore())
        }
    }

    // Divider line
    Box(
        modifier = Modifier
            .background(ColorPalette.MaterialColors.fog)
            .fillMaxWidth()
            .height(1.dp)
    )
}


/**
 * Draws a square music post: a blurred cover background, a rounded cover in a 1:3:1 weighted row
 * (3/5 of the width), and, only while the shared player's current post is this one, the player
 * controls, a progress bar and a "Listen All" chip. `style` is passed to `playMusic` unchanged.
 */
@Composable
fun HomeScreen.showMusicPost(post: Post, fromOtherProfile: Boolean, style: Int) {

    // When the post has no music extra, the cover id falls back to an empty string. Keyed on the
    // `post` object, so an equal post does not rebuild the query.
    val coverPost by remember(post) {
        val musicExtra: MusicExtra? = post.musicExtra()
        val cover = musicExtra?.cover ?: ""
        PostRepo.getPostById(cover)
    }.observeAsState(null)

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
    ) {
        // Blurred, darkened cover as background
        Box(
            modifier = Modifier
                .fillMaxSize()
                .blur(40.dp)
        ) {
            coverPost?.let { value ->
                val viewer = ViewerContext.rememberViewerContext(value, false)
                viewer.contentScale = ContentScale.Crop
                MediaViewer(viewer)
            }
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(ColorUtils.withAlpha(0.5f, ColorPalette.MaterialColors.black))
            )
        }

        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(modifier = Modifier.size(16.dp))
            Row(modifier = Modifier) {
                Box(modifier = Modifier.weight(1f))
                Box(
                    modifier = Modifier
                        .weight(3f)
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(16.dp))
                ) {
                    coverPost?.let { value ->
                        val viewer = ViewerContext.rememberViewerContext(value, false)
                        viewer.contentScale = ContentScale.Crop
                        MediaViewer(viewer)
                    }
                }
                Box(modifier = Modifier.weight(1f))
            }

            val media = this@showMusicPost
            // This whole block of controls appears only once playback has switched to this post,
            // so a card that is not playing shows just its cover.
            if (media.player.currentPostId == post._id) {
                Row(verticalAlignment = Alignment.Bottom) {
                    MusicPlayerControls(media.player)
                }
                Spacer(modifier = Modifier.size(8.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.weight(1f))
                    // This repeats the enclosing check, so inside this block the progress bar is
                    // always shown.
                    if (media.player.currentPostId == post._id) {
                        PlaybackProgressBar(media.player)
                    }
                    Spacer(modifier = Modifier.weight(1f))
                    ChipButton("Listen All", conf = ButtonConf.Outlined, onClick = { openPost(post) })
                    Spacer(modifier = Modifier.weight(1f))
                }
                Spacer(modifier = Modifier.size(8.dp))

                // The effect below restarts on every change of the player position. The flag
                // limits `markViewed` to one call per composition, on the first position change
                // seen while `fromOtherProfile` is true.
                var positionTracked by remember { mutableStateOf(false) }
                LaunchedEffect(media.player.position.longValue) {
                    if (fromOtherProfile && !positionTracked) {
                        positionTracked = true
                        markViewed(post)
                    }
                }
            }
        }

        // Same guard as in `showListenPost`: `playMusic` runs at most once per composition, here
        // with the caller's style.
        var started by remember { mutableStateOf(false) }
        LaunchedEffect(fromOtherProfile) {
            if (fromOtherProfile && !started) {
                started = true
                playMusic(post, style)
            }
        }
    }

    showActionBar(post) { sharePost(post) }

    // The empty callback means pause and resume only update the observer's internal flag; nothing
    // in this card reacts.
    showPostLikeState(post._id, fromOtherProfile) { }
}



/**
 * Draws a square ringtone post: a blurred cover background, a rounded cover in a 1:2.5:1 row
 * (about 56% of the width), and ringtone controls below. The controls appear only when the
 * "ringtone" config parses to a `RingtoneExtra`. `isPlaying` is read and written only by
 * `RingtoneControls` through its callback; this body does not attach `showPostLikeState`.
 */
@Composable
fun HomeScreen.showRingtonePost(post: Post, fromOtherProfile: Boolean) {

    val coverPost by remember(post) {
        val musicExtra: MusicExtra? = post.musicExtra()
        val cover = musicExtra?.cover ?: ""
        PostRepo.getPostById(cover)
    }.observeAsState(null)

    var isPlaying by remember { mutableStateOf(true) }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
    ) {
        // Blurred, darkened cover as background
        Box(
            modifier = Modifier
                .fillMaxSize()
                .blur(40.dp)
        ) {
            coverPost?.let { value ->
                val viewer = ViewerContext.rememberViewerContext(value, false)
                viewer.contentScale = ContentScale.Crop
                MediaViewer(viewer)
            }
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(ColorUtils.withAlpha(0.5f, ColorPalette.MaterialColors.black))
            )
        }

        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(modifier = Modifier.size(16.dp))
            Row(modifier = Modifier) {
                Box(modifier = Modifier.weight(1f))
                Box(
                    modifier = Modifier
                        .weight(2.5f)
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(16.dp))
                ) {
                    coverPost?.let { value ->
                        val viewer = ViewerContext.rememberViewerContext(value, false)
                        viewer.contentScale = ContentScale.Crop
                        MediaViewer(viewer)
                    }
                }
                Box(modifier = Modifier.weight(1f))
            }
            Row(modifier = Modifier) {
                // Resolved inside the row, so the config is read again whenever this row
                // recomposes.
                val jsonStr = PostRepo.UserPostResolver.resolveUserPost(userContext.user, "ringtone")

                val extra: RingtoneExtra? = jsonStr?.ringtoneExtra()

                Box(
                    modifier = Modifier.weight(2f),
                    contentAlignment = Alignment.Center
                ) {
                    val pid = post._id

                    if (extra != null) {
                        // `RingtonePlayerHost` loads by post id and passes the loaded object into
                        // the content lambda, where the controls get the current play flag and a
                        // setter for it.
                        RingtonePlayerHost(pid) { ringtone ->
                            RingtoneControls(ringtone, extra, isPlaying, fromOtherProfile) { isPlaying = it }
                        }
                    }
                }
            }
        }
    }

    showActionBar(post) { sharePost(post) }

}



/**
 * Draws a "continue watching" card. It loads all posts in category 7002 for the user's language,
 * drops the current post, and plays the first remaining one. If none remain, the function returns
 * before drawing anything, action bar included. The frame uses the narrower ratio when the
 * container extra's `vtype` is "portrait" and the wider one otherwise.
 */
@Composable
fun HomeScreen.showContinueWatching(post: Post, fromOtherProfile: Boolean) {
    // `remember` has no key, so the query and filter are built once for this slot with the first
    // `post` and language seen.
    val relatedPosts by remember {
        PostRepo.postDao.getPostsByCategories(userContext.user.lang, listOf(7002))
            .map { posts -> posts.filter { it._id != post._id } }
    }.observeAsState(emptyList())

    if (relatedPosts.isEmpty()) return

    var isPlaying by remember { mutableStateOf(true) }
    val gyanContainerExtra: GyanContainerExtra? = post.gyanContainerExtra()
    val vType = gyanContainerExtra?.vtype
    val isPortrait = vType == "portrait"
    val aspectRatio = if (isPortrait) 0.7407407f else 1.7777778f

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(aspectRatio)
            .clickable { togglePlayerControls() },
        contentAlignment = Alignment.Center
    ) {
        // The background is the current post's own media, blurred, while the foreground video is
        // `relatedPosts[0]`.
        val cachedPost by remember(post._id) { PostRepo.getPostById(post._id) }.observeAsState()

        // Blurred, darkened cover as background
        Box(
            modifier = Modifier
                .fillMaxSize()
                .blur(40.dp)
        ) {
            cachedPost?.let { value ->
                val viewer = ViewerContext.rememberViewerContext(value, false)
                viewer.contentScale = ContentScale.Crop
                MediaViewer(viewer)
            }
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(ColorUtils.withAlpha(0.5f, ColorPalette.MaterialColors.black))
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .aspectRatio(relatedPosts[0].aspect(1f)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (isPlaying) {
                val media = this@showContinueWatching
                // Checks the related post's id rather than this card's, because `playVideo` below
                // starts `relatedPosts[0]`.
                if (media.player.currentId.value == relatedPosts[0]._id && !media.player.isIdle()) {
                    VideoPlayerView(media.player)
                } else {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(ColorPalette.MaterialColors.black)
                    )
                }
            }
        }

        // `started` keeps `playVideo` to one call per composition, even when `fromOtherProfile`
        // toggles.
        var started by remember { mutableStateOf(false) }
        LaunchedEffect(fromOtherProfile) {
            if (fromOtherProfile && !started) {
                started = true
                playVideo(relatedPosts[0])
            }
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(end = 8.dp, bottom = 24.dp),
            contentAlignment = Alignment.BottomEnd
        ) {
            ChipButton("Continue Watching", conf = ButtonConf.Outlined, onClick = { openPost(post) })
        }
    }

    showActionBar(post) { sharePost(post) }

    // The lifecycle link watches the related post's id, since that is what the player holds while
    // this card plays.
    showPostLikeState(relatedPosts[0]._id, fromOtherProfile) { isPlaying = it }
}

/**
 * Draws a video post in a black frame, with the media sized to the post's aspect and a "Watch now"
 * chip. Nothing inside the frame draws until the repo emits the post.
 */
@Composable
fun HomeScreen.showVideoPost(post: Post, fromOtherProfile: Boolean) {
    val pid = post._id

    val extra by remember(pid) { PostRepo.getPostById(post._id) }.observeAsState(null)

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(0.7407407f)
            .background(ColorPalette.MaterialColors.black)
    ) {
        extra?.let { value ->
            val viewer = ViewerContext.rememberViewerContext(value, false)
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable { if (fromOtherProfile) viewer.playerContext?.run { if (player.isPlaying) pause() else play() } },
                contentAlignment = Alignment.Center
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .aspectRatio(post.aspect(1f)),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    MediaViewer(viewer)
                }
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(end = 8.dp, bottom = 24.dp),
                    contentAlignment = Alignment.BottomEnd
                ) {
                    ChipButton("Watch now", conf = ButtonConf.Outlined, onClick = { openPost(post) })
                }

                val scope = rememberCoroutineScope()
                // Runs again when `fromOtherProfile` or the viewer instance changes: true plays
                // the video and records a view, false pauses it.
                LaunchedEffect(fromOtherProfile, viewer) {
                    if (fromOtherProfile) {
                        viewer.playerContext?.play()
                        // Launched in the composition's scope rather than the effect's, so the
                        // view record is not cancelled if the effect restarts on a key change.
                        scope.launch { markViewed(post) }
                    } else {
                        viewer.playerContext?.pause()
                    }
                }
            }
        }
    }

    showActionBar(post) { sharePost(post) }
}

/**
 * Draws a status pager that opens on a random page of `statusItems`, followed by an action bar
 * that shares the page currently shown. `statusItems` must not be empty, because
 * `Random.nextInt(0)` throws.
 */
@Composable
fun HomeScreen.showStatusPost(post: Post, fromOtherProfile: Boolean) {
    // A new random number is drawn on each recomposition, but `rememberPagerState` uses
    // `initialPage` only when it first creates the state, so the pager does not jump.
    val initialPage = Random.nextInt(statusItems.size)
    val pagerState = rememberPagerState(initialPage = initialPage) { statusItems.size }

    // Autoplay only on the home screen when no other screen is stacked
    val autoPlay = if (fromOtherProfile) {
        // Example: a back stack of a graph entry with a null route plus "home" counts 1, so
        // autoplay is on when the current route is "home". Pushing any routed screen makes the
        // count 2 and turns it off.
        userContext.navController.currentBackStack.value.count { it.destination.route != null } <= 1 &&
            userContext.navController.currentDestination?.route == "home"
    } else {
        false
    }

    StatusPager(post._id, autoPlay, {}, pagerState)
    Spacer(modifier = Modifier.size(12.dp))

    // The lambda reads `currentPage` when share is tapped, not when the bar is composed.
    showActionBar(post) { sharePost(post, pagerState.currentPage) }
}

/**
 * Picks the body renderer from `mtype`. 13001 and 231 both go to `showMusicPost`, with styles 1
 * and 1008. Any other value renders no body, although `ItemView` still draws the header and logs
 * the view.
 */
@Composable
fun HomeScreen.showPostByType(post: Post, fromOtherProfile: Boolean) {
    when (post.mtype) {
        13001 -> showMusicPost(post, fromOtherProfile,1)
        7012-> showContinueWatching(post, fromOtherProfile)
        13004 -> showListenPost(post, fromOtherProfile)
        14001 -> showVideoPost(post, fromOtherProfile)
        4102 -> showWallpaperPost(post, fromOtherProfile)
        4002 -> showStatusPost(post, fromOtherProfile)
        15001 -> showRubyStatus(post, fromOtherProfile)
        13006 -> showRingtonePost(post, fromOtherProfile)
        231 -> showMusicPost(post, fromOtherProfile, 1008)
        else -> {

        }
    }
}



/**
 * Maps a section index to content: 0 is the app list (an empty map when `extraMap` is null), 1 is
 * the post list, 2 is the app page, and any higher index becomes a feed item at `index - 3`. For
 * example, section 5 shows pending item 2.
 */
@Composable
fun HomeScreen.showSection(index: Int, extraMap:Map<String,String>?,fromOtherProfile:Boolean){
    when(index){
        0-> {
            Spacer(modifier = Modifier.size(8.dp))
            drawAppList(extraMap ?: emptyMap())
            Spacer(modifier = Modifier.size(8.dp))
        }
        1->{
            PostList()
            Spacer(modifier = Modifier.size(8.dp))
        }
        2->{loadAppPage()}
        else->{
            ItemView(index-3,fromOtherProfile)
        }
    }
}

/**
 * Shows the pending item at `index`. The header comes from `showTypedPost` and the body from
 * `showPostByType`; while the view model has no item at that index, a square placeholder with an
 * animated button is shown instead. When `fromOtherProfile` becomes true, the expanded player is
 * collapsed.
 */
@Composable
fun HomeScreen.ItemView(index: Int, fromOtherProfile: Boolean) {
    // The initial value is read once and held. The reload effect below is what replaces it later.
    var group by remember { mutableStateOf(userContext.viewModel.pending.nextPost(index)) }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center
    ) {
        // Copied into a local `val` so the smart cast to non-null holds for the whole block.
        val current = group
        if (current != null) {
            Column(modifier = Modifier) {
                showTypedPost(current)
                val post = current.first
                showPostByType(post, fromOtherProfile)
            }
            var viewLogged by remember { mutableStateOf(false) }
            // Keyed on the first post's id, so a different post in this slot can be logged.
            // `viewLogged` is remembered across those restarts, though, so the first log in this
            // composition is the only one.
            LaunchedEffect(current.first._id, fromOtherProfile) {
                if (fromOtherProfile && !viewLogged) {
                    viewLogged = true
                    markViewed(current.first)
                }
            }
        } else {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
            ) {
                AnimatedPrimaryButton()
            }
        }
    }
    Spacer(modifier = Modifier.size(16.dp))

    // Reload the group whenever the container data finishes loading
    LaunchedEffect(userContext.viewModel.pending.ready.value) {
        group = userContext.viewModel.pending.nextPost(index)
    }

    LaunchedEffect(fromOtherProfile) {
        if (fromOtherProfile) {
            if (isPlayerExpanded.value) {
                setPlayerExpanded(false)
            }
        }
    }
}

/**
 * Draws a portrait media post with a primary chip whose label comes from the "ruby_status_page"
 * config. The label is empty when that config is missing. Play, pause and view marking follow the
 * same `fromOtherProfile` rules as `showVideoPost`.
 */
@Composable
fun HomeScreen.showRubyStatus(post: Post, fromOtherProfile: Boolean) {

    val userId = post._id

    // The media itself is loaded as a post under `post._id`, held here in `cachedUser`.
    val cachedUser by remember(userId) { PostRepo.getPostById(post._id) }.observeAsState(null)

    val jsonStr = PostRepo.UserPostResolver.resolveUserPost(userContext.user, "ruby_status_page")

    val extra: RubyStatusPageExtra? = jsonStr?.rubyStatusPageExtra()

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(0.7407407f)
            .background(ColorPalette.MaterialColors.black)
    ) {
        cachedUser?.let { value ->
            val vc = ViewerContext.rememberViewerContext(value, false)
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable { if (fromOtherProfile) vc.playerContext?.run { if (player.isPlaying) pause() else play() } },
                contentAlignment = Alignment.Center
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .aspectRatio(post.aspect(1f)),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    MediaViewer(vc)
                }
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(end = 8.dp, bottom = 24.dp),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    ChipButton(
                        text = extra?.create_with_your_photo ?: "",
                        conf = ButtonConf.Primary,
                        onClick = { navigateWithoutCallback() }
                    )
                }

                val scope = rememberCoroutineScope()
                // True plays the video and records the view in the composition scope, so a restart
                // of the effect does not cancel it; false pauses.
                LaunchedEffect(fromOtherProfile, vc) {
                    if (fromOtherProfile) {
                        vc.playerContext?.play()
                        scope.launch { markViewed(post) }
                    } else {
                        vc.playerContext?.pause()
                    }
                }
            }
        }
    }

}



/**
 * Draws a 48 dp header row for a feed item: a round app icon, a label from the "app_page" config's
 * `apps` map looked up by `appType.key`, the post's display name, and the `type` string on the
 * right. A tap opens the app. The label is empty when the config, the map or the key is missing.
 */
@Composable
fun HomeScreen.showAppItem(
    appType: AppItem,
    post: Post,
    type: String,
    ) {
    val jsonStr = PostRepo.UserPostResolver.resolveUserPost(userContext.user, "app_page")

    val extra: AppPageExtra? = jsonStr?.appPageExtra()

    val pckUrl = extra?.apps?.get(appType.key) ?: ""

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(horizontal = 8.dp)
            .clickable { openApp(appType) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
        ) {
            Image(
                painter = painterResource(appType.icon),
                contentDescription = pckUrl,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.None
            )
        }
        Spacer(modifier = Modifier.size(8.dp))
        Column {
            // Newlines in the configured label become spaces, so the title stays on one line.
            StyledText(pckUrl.replace("\n", " "), TextStyle.TitleSmallB)
            StyledText(post.dname(), TextStyle.BodyMediumC, color = ColorPalette.MaterialColors.silver, maxLines = 1)
        }
        Spacer(modifier = Modifier.weight(1f))
        StyledText(type, TextStyle.BodyMediumC)
        Spacer(modifier = Modifier.size(8.dp))
    }
    Spacer(modifier = Modifier.size(2.dp))
}

/**
 * Same layout as `showAppItem`, but 56 dp tall, with larger title text and a tap that opens a
 * sub-app. The label comes from the "home_page" config's `top_apps` map and falls back to
 * `subApp.key` itself when the config or the entry is missing, so the title is never empty unless
 * the key is.
 */
@Composable
fun HomeScreen.showSubAppItem(
    subApp: SubAppItem,
    post: Post,
    type: String,
    ) {


        val jsonStr = PostRepo.UserPostResolver.resolveUserPost(userContext.user, "home_page")

        val extra: HomePageExtra? = jsonStr?.homePageExtra()

        val pid = extra?.top_apps?.get(subApp.key) ?: subApp.key

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(horizontal = 8.dp)
                .clickable { openSubApp(subApp) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .clip(CircleShape)
            ) {
                Image(
                    painter = painterResource(subApp.icon),
                    contentDescription = pid,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.None
                )
            }
            Spacer(modifier = Modifier.size(12.dp))
            Column {
                StyledText(pid.replace("\n", " "), TextStyle.TitleMediumB)
                Spacer(modifier = Modifier.size(2.dp))
                StyledText(post.dname(), TextStyle.LabelSmallC, color = ColorPalette.MaterialColors.silver, maxLines = 1)
            }
            Spacer(modifier = Modifier.weight(1f))
            StyledText(type, TextStyle.BodyMediumC)
            Spacer(modifier = Modifier.size(8.dp))
        }
        Spacer(modifier = Modifier.size(8.dp))



}



/**
 * Registers a lifecycle observer for as long as this composable is shown. On pause, if the shared
 * player holds `postId`, it records that and reports false. On resume, when `fromOtherProfile` is
 * true and a pause was recorded, it clears the record and reports true. A resume with no matching
 * pause before it reports nothing.
 */
@Composable
fun HomeScreen.showPostLikeState(
    postId: String,
    fromOtherProfile: Boolean,
    onLikeChange: (Boolean) -> Unit
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // `liked` only records that a matching pause happened, so that the following resume may report
    // true. It is remembered outside the effect, so it survives an observer replacement.
    var liked by remember { mutableStateOf(false) }

    // Stop playback while the screen is in the background and restore it on return
    DisposableEffect(lifecycleOwner, postId, fromOtherProfile) {
        // The observer keeps the postId, fromOtherProfile and onLikeChange of the composition that
        // registered it. It is replaced when lifecycleOwner, postId or fromOtherProfile changes.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> {
                    if (player.currentPostId == postId) {
                        liked = true
                        onLikeChange(false)
                    }
                }
                Lifecycle.Event.ON_RESUME -> {
                    if (fromOtherProfile && liked) {
                        liked = false
                        onLikeChange(true)
                    }
                }
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose stops a stale observer from calling `onLikeChange`
        // after the card leaves the composition or its keys change.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}


/**
 * Draws the header row from `mtype`, with the pair's second value as the right-hand label. It
 * covers the same nine `mtype` values as `showPostByType`; 13001 and 13004 share the same app
 * entry, and any other value draws no header.
 */
@Composable
fun HomeScreen.showTypedPost(item: Pair<Post, String>){
    val post = item.first
    val type = item.second
    when (post.mtype) {
        231 -> showAppItem(AppItem.MANTRA, post, type)
        4002 -> showAppItem(AppItem.STATUS, post, type)
        4102 -> showAppItem(AppItem.WALLPAPER, post, type)
        7012 -> showSubAppItem(SubAppItem.VIDEO, post, type)
        13001 -> showAppItem(AppItem.MUSIC, post, type)
        13004 -> showAppItem(AppItem.MUSIC, post, type)
        13006 -> showSubAppItem(SubAppItem.RINGTONE, post, type)
        14001 -> showSubAppItem(SubAppItem.REELS, post, type)
        15001 -> showAppItem(AppItem.RUBY, post, type)
        else -> {

        }
    }
}
