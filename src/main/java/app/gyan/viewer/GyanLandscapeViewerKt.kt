/*
 * Shows the posts of a container as a 16:9 video area above a scrolling list of post cards, and
 * provides a separate ExoPlayer panel that times how long a post was watched. VideoListViewer
 * reads the last watched post id for the container from shared preferences, hands the container's
 * posts to the shared playlist on an IO coroutine, and writes each shown post back under the same
 * key. Tapping a card in PostCarousel restarts the playlist at that post. PlayerPanel keeps one
 * ExoPlayer for its time in composition, adds up play spans with accumulateElapsed, and reports
 * watched time and position through savePlaybackPosition when its URL changes or it leaves
 * composition.
 */
package app.gyan.viewer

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.dalriza.sanatan.data.Post
import app.ui.components.AnimatedPrimaryButton
import app.ui.components.StyledText
import app.ui.components.TextStyle
import app.core.sharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.audio.DfileView
import app.audio.ViewerContext
import app.mantra.BaseVideoView
import app.repo.PostActionRepo
import app.repo.PostRepo
import app.repo.UserRepository
import app.screen.UserScreen
import app.audio.playback.ColorPalette
import app.audio.playback.clickable

/**
 * Lists every post in [list] as a PostCard; a card is highlighted when its _id equals
 * [currentPost], and tapping it passes that post to [onUpdate].
 */
@Composable
fun UserScreen.PostCarousel(container: Post, list: List<Post>, currentPost: String, onUpdate: (Post) -> Unit) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        items(list) { post ->
            Column {
                PostCard(container, post, currentPost == post._id, onClick = { onUpdate(post) })
            }
        }
    }
}

/**
 * Fills the screen with the player box and the post list; which post plays is decided by the
 * playlist, and this screen only follows playlist.currentPostId.
 */
@Composable
fun GyanLandscapeScreen.VideoListViewer() {
    // Read once per composition entry; when nothing is stored this is "", which is what the
    // playlist receives on the first setPlaylist call.
    val lastWatched = remember {
        sharedPreferences.getString("COURSE_SANATAN_LAST_WATCHED:" + container._id, "") ?: ""
    }

    Column(modifier = Modifier.fillMaxSize()) {
        val currentPost = playlist.currentPostId
        Box(modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f)) {
            // The LiveData is recreated only when the current id changes, so the observer is not
            // rebuilt on every recomposition.
            val postState = remember(currentPost) { PostRepo.getPostById(currentPost) }.observeAsState()
            val post = postState.value
            // Only a lesson of this course is shown and remembered; the shared player may still
            // hold another list until the course's list is set.
            if (post != null && posts.any { it._id == post._id }) {
                BaseVideoView(playlist)
                // Keyed on the observed post, so the key is rewritten each time a different post
                // appears, not on every recomposition.
                LaunchedEffect(postState.value) {
                    sharedPreferences.edit().putString("COURSE_SANATAN_LAST_WATCHED:${container._id}", post._id).apply()
                }
            }
        }
        // Setting the playlist runs off the main thread; the selection highlight follows once
        // playlist.currentPostId changes.
        PostCarousel(container, posts, currentPost) { post ->
            CoroutineScope(Dispatchers.IO).launch {
                playlist.setPlaylist(posts, userContext.user, post._id, container._id, 0L)
            }
        }

        // Resume the last watched post of this container and count the play
        LaunchedEffect(true) {
            // Runs only once, because the key never changes; it starts at the stored post with a
            // start position of 0.
            CoroutineScope(Dispatchers.IO).launch {
                playlist.setPlaylist(posts, userContext.user, lastWatched, container._id, 0L)
                playlist.setCountPlay(1)
            }
        }
    }
}


/**
 * [onEnded] receives the latest [option] when playback ends. [autoPlay] starts or pauses the
 * player, and each change of the post's URL loads new media after the previous post's watch time
 * is saved.
 */
@OptIn(UnstableApi::class)
@Composable
fun PlayerPanel(
    post: Post?,
    autoPlay: Boolean,
    onEnded: (() -> Unit) -> Unit = {},
    option: () -> Unit = {}
) {
    val isPlaying = remember { mutableStateOf(false) }
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val isBuffering = remember { mutableStateOf(true) }
    val isReady = remember { mutableStateOf(false) }
    val totalTime = remember { mutableStateOf(0L) }
    // Wall-clock time at which the current play span began, or null while no span is open;
    // totalTime holds the milliseconds of all closed spans.
    val startTime = remember { mutableStateOf<Long?>(null) }

    val url = remember(post) { post?.dfile?.url }
    // The end listener is added once and outlives recompositions, so it reads the option through
    // this state to get the newest lambda instead of the first one.
    val currentOption = rememberUpdatedState(option)

    // In order, the numbers are the minimum buffer, the maximum buffer, the buffer needed to start
    // playback and the buffer needed to resume after a rebuffer, all in milliseconds.
    val loadControl = remember {
        DefaultLoadControl.Builder()
            .setBufferDurationsMs(2000, 15000, 500, 1000)
            .build()
    }

    val exoPlayer = remember {
        ExoPlayer.Builder(context)
            .setLoadControl(loadControl)
            .build()
            .apply {
                playWhenReady = false
                repeatMode = Player.REPEAT_MODE_ONE
            }
    }

    val playerView = remember {
        PlayerView(context).apply {
            this.player = exoPlayer
            useController = true
            setControllerAutoShow(false)
            setShowNextButton(true)
            setShowPreviousButton(true)
        }
    }

    // Id of the post whose watched range is sent when the media changes
    val watchedPostId = remember { mutableStateOf<String?>("") }
    val scope = rememberCoroutineScope()

    // Added once for the lifetime of the player; it closes the current span before [onEnded] runs,
    // so the time up to the end is counted.
    LaunchedEffect(true) {
        exoPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_READY) {
                    isReady.value = true
                } else if (playbackState == Player.STATE_ENDED) {
                    accumulateElapsed(startTime, totalTime)
                    scope.launch { onEnded(currentOption.value) }
                }
            }
        })
    }

    // While the host is paused, playback stops and the open span is closed; on resume a new span
    // starts only if isPlaying is still true.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> {
                    exoPlayer.pause()
                    accumulateElapsed(startTime, totalTime)
                }
                Lifecycle.Event.ON_RESUME -> {
                    if (isPlaying.value) {
                        startTime.value = System.currentTimeMillis()
                    }
                }
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Tracks buffering and play state. Each start of playing opens a span, and each stop closes
    // one into totalTime.
    DisposableEffect(exoPlayer) {
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                isBuffering.value = playbackState == Player.STATE_BUFFERING
            }

            override fun onIsPlayingChanged(playing: Boolean) {
                isPlaying.value = playing
                if (playing) {
                    startTime.value = System.currentTimeMillis()
                } else {
                    accumulateElapsed(startTime, totalTime)
                }
            }
        }
        exoPlayer.addListener(listener)
        onDispose {
            // The total and the position are read before release(), because the coroutine below
            // runs later and the player must not be used after it is released.
            accumulateElapsed(startTime, totalTime)
            val watchedMs = totalTime.value
            val positionMs = exoPlayer.currentPosition
            CoroutineScope(Dispatchers.IO).launch {
                savePlaybackPosition(watchedPostId, watchedMs, positionMs)
            }
            exoPlayer.removeListener(listener)
            exoPlayer.release()
        }
    }

    // Before loading new media, the time spent on the previous post is saved under its id. On the
    // first load that id is "", so savePlaybackPosition sends nothing.
    LaunchedEffect(url) {
        if (url != null) {
            accumulateElapsed(startTime, totalTime)
            savePlaybackPosition(watchedPostId, totalTime.value, exoPlayer.currentPosition)
            totalTime.value = 0L
            // From here, later saves are made for the new post, with totalTime starting again from
            // 0.
            watchedPostId.value = post?._id
            isReady.value = false
            isBuffering.value = true
            exoPlayer.setMediaItem(MediaItem.fromUri(url))
            exoPlayer.prepare()
            playerView.player = exoPlayer
        }
    }

    // Pausing from here also closes the open span and hides the buffering overlay right away,
    // without waiting for player callbacks.
    LaunchedEffect(autoPlay) {
        if (autoPlay) {
            exoPlayer.play()
        } else {
            exoPlayer.pause()
            accumulateElapsed(startTime, totalTime)
            isPlaying.value = false
            isBuffering.value = false
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        if (url != null) {
            AndroidView(factory = { playerView }, modifier = Modifier.fillMaxSize())
        }
        // isBuffering starts true and is set again for each new URL, so the overlay shows until
        // the player leaves the buffering state.
        if (isBuffering.value) {
            AnimatedPrimaryButton()
        }
    }
}


/**
 * Adds the time passed since [startTime] to [total] and clears [startTime].
 */
fun accumulateElapsed(startTime: MutableState<Long?>, total: MutableState<Long>) {
    // Calls with no open span change nothing, so repeated calls never count the same time twice.
    // Example: start 1000, now 4500, so total grows by 3500 and start becomes null.
    val now = System.currentTimeMillis()
    startTime.value?.let { s ->
        total.value += (now - s)
        startTime.value = null
    }
}

/**
 * Draws one selectable row. The thumbnail comes from [container], while the title and singer come
 * from [post].
 */
@Composable
fun UserScreen.PostCard(
    container: Post,
    post: Post?,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                if (isSelected) {
                    // A selected row uses the warm shade for premium users and the light shade for
                    // everyone else; a row that is not selected has no background.
                    if (userContext.user.isPremium()) ColorPalette.SaffronColors.saffronWarm else ColorPalette.SaffronColors.saffronLight
                } else {
                    Color.Transparent
                }
            )
            .clickable { onClick() }
    ) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Row(modifier = Modifier.weight(1f).alpha(1f)) {
                Box(
                    modifier = Modifier
                        .height(120.dp)
                        .aspectRatio(container.aspect())
                        .clip(RoundedCornerShape(9))
                ) {
                    // The viewer context is rebuilt only when the container's rememberId changes,
                    // so scrolling does not recreate it.
                    val rememberId = container.rememberId
                    val vCtx = remember(rememberId) {
                        ViewerContext(container).apply { autoPlay = true }
                    }
                    DfileView(vCtx)
                }
                Spacer(modifier = Modifier.width(16.dp))
                Column(modifier = Modifier.height(120.dp), verticalArrangement = Arrangement.Center) {
                    // [post] must not be null here; the !! throws otherwise.
                    StyledText(
                        text = post!!.dname(),
                        style = TextStyle.TitleSmallB,
                        color = if (userContext.user.isPremium()) {
                            ColorPalette.SaffronColors.saffronDark
                        } else {
                            ColorPalette.MaterialColors.slate
                        },
                        maxLines = 2
                    )
                    // The singer line is left out when singer() returns an empty string.
                    if (post.singer() != "") {
                        StyledText(
                            text = post.singer(),
                            style = TextStyle.BodyMediumC,
                            color = if (userContext.user.isPremium()) {
                                ColorPalette.SaffronColors.saffronGlow
                            } else {
                                ColorPalette.MaterialColors.silver
                            }
                        )
                    }
                }
            }
        }
    }
}



/**
 * Saves the watched range (in seconds) of the post in [lastWatched] for the current user.
 */
suspend fun savePlaybackPosition(
    lastWatched: MutableState<String?>,
    startTimeMs: Long,
    endTimeMs: Long
) {
    // A null or empty post id skips the save, and the function also returns early when there is no
    // current user. Example: startTimeMs 45000 and endTimeMs 120500 reach updateSeen as 120.5 and
    // then 45.0.
    lastWatched.value?.takeIf { it.isNotEmpty() }?.let { postId ->
        val user = UserRepository.instance.getCurrentUser() ?: return
        val userId = user._id

        PostActionRepo.updateSeen(
            userId,
            postId,
            endTimeMs / 1000.0,
            startTimeMs / 1000.0
        )
    }
}
