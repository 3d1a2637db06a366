/*
 * Compose UI for a screen that plays a list of posts and shares the current one. VideoListViewer
 * loads the posts named by postIds from PostRepo, puts them in postIds order and hands them to
 * player as the playlist. It then shows the current post's video with a stats overlay, above a
 * list of PostCards that restart the playlist at the tapped post. player.currentPostId is the
 * shared state that chooses the post on show and the card that is highlighted. PostBottomSheet
 * reads the current post id from the host's view model, resolves that post's cover file and passes
 * share text plus the cover Uri to SharePostButton.
 */
package app.music.ui

import android.graphics.BitmapFactory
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.SimpleDfile
import app.feed.iconAction
import app.feed.postLikeButton
import app.repo.PostRepo
import app.repo.PostActionRepo
import app.screen.BottomSheetComponentType
import app.screen.ComponentSlot
import app.screen.UserScreen
import app.share.SharePostButton
import app.audio.ViewerContext
import app.audio.DownloadEntry
import app.audio.DfileView
import app.audio.playback.ColorPalette
import app.audio.playback.ColorUtils
import app.audio.playback.clickable
import app.mantra.BaseVideoView
import app.ui.components.StyledText
import app.ui.components.TextStyle
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * PostBottomSheet registers its ComponentSlot under this type, so this value is what identifies
 * the share sheet.
 */
val shareTag = BottomSheetComponentType("CoverShareInterface")

/**
 * The label comes from the caller: PostStats passes the share count, for example "3 shares", and a
 * click calls share(post).
 */
@Composable
fun VideoListScreen.ShareButton(post: Post, shareText: String) {
    iconAction(
        text = shareText,
        icon = R.drawable.mandir_share,
        click = { share(post) }
    )
}

/**
 * currentId is read during composition, so the highlighted card changes only when a recomposition
 * sees a new player.currentPostId.
 */
@Composable
fun VideoListScreen.PostList(posts: List<Post>) {
    val currentId = player.currentPostId
    LazyColumn(Modifier.fillMaxSize()) {
        items(posts) { post ->
            Column {
                PostCard(
                    post = post,
                    selected = currentId == post._id,
                    onClick = {
                        CoroutineScope(Dispatchers.IO).launch {
                            // The whole list is passed with the tapped id as the start, so a tap
                            // sets the same list again from a new position; the call runs on an IO
                            // coroutine, not the UI thread.
                            player.setPlaylist(posts, userContext.user, post._id)
                        }
                    }
                )
            }
        }
    }
}

@Composable
fun VideoListScreen.PostStats(post: Post) {
    // Keyed on the post id, so the score LiveData is fetched again only when the shown post
    // changes; the value is null until the first emission, which is why every field below falls
    // back to zero.
    val scoreLive = remember(post._id) { PostRepo.getPostScoreLiveData(post._id) }.observeAsState()
    val score = scoreLive.value

    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomEnd) {
        Column(
            modifier = Modifier
                .background(ColorUtils.withAlpha(0.5f, ColorPalette.MaterialColors.black))
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            Spacer(Modifier.size(48.dp))
            postLikeButton(post, score)
            // A null score shows "0 shares".
            ShareButton(post, "${score?.shares ?: 0} shares")
            Spacer(Modifier.size(8.dp))
            Box(Modifier.padding(8.dp)) {
                StyledText((score?.seen ?: 0).toString() + " plays", TextStyle.LabelSmallC, color = ColorPalette.MaterialColors.slate)
            }
            Spacer(Modifier.size(48.dp))
            Box(Modifier.fillMaxWidth()) {
                // Prints the raw score to eight decimals, for example 0.00123 becomes
                // "0.00123000", and a null score becomes "0.00000000".
                StyledText(String.format("%.8f", score?.score ?: 0.0), TextStyle.BodyTinyC, color = ColorPalette.MaterialColors.slate)
            }
        }
    }
}

/**
 * Shows the video and stats of the player's current post above the playlist, and sets the playlist
 * once the posts for postIds are stored.
 */
@Composable
fun VideoListScreen.VideoListViewer() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // Read again whenever the posts table changes: a link opened on a cold start comes
            // before the first sync has stored its posts.
            val postsLive = remember { PostRepo.getPostById(postIds.firstOrNull() ?: "").switchMap { liveData(Dispatchers.IO) { emit(PostRepo.postDao.getPostsByIds(postIds)) } } }
            // Starts from an empty list, so nothing below renders until the first query has
            // emitted.
            val posts by postsLive.observeAsState(emptyList())
            if (posts.isNotEmpty()) {
                val currentId = player.currentPostId
                // Remembered per current id, so when the player moves to another post the video
                // box follows it.
                val postLive = remember(currentId) { PostRepo.getPostById(currentId) }
                val post = postLive.observeAsState().value
                if (post != null) {
                    // The box takes its height from the post's aspect ratio and the full width, so
                    // its size is set before any video frame arrives.
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .aspectRatio(post.aspect())
                    ) {
                        // Box stacks later children on top, so PostStats is drawn over the video.
                        BaseVideoView(player)
                        PostStats(post)
                    }
                }
                // The list shows the player's playlist, not posts, so it keeps the order set by
                // the effect below or by a card tap.
                PostList(player.playlist.value)
                // Keyed on the ids found, so the playlist is set again only when more of postIds
                // have been stored (a link opened before the sync); other changes to the posts do
                // not restart it.
                LaunchedEffect(posts.map { it._id }.toSet()) {
                    // Order the loaded posts as in postIds before starting playback
                    val byId = posts.associateBy { it._id }
                    // For example, with postIds [a, b, c] and only c and a loaded, byId holds c
                    // and a and ordered is [a, c]; ids not stored yet are dropped.
                    val ordered = postIds.mapNotNull { byId[it] }.toList()
                    CoroutineScope(Dispatchers.IO).launch {
                        // Playback starts at the first stored post in postIds order; the call runs
                        // in its own IO scope, so a change of the effect's key does not cancel it.
                        player.setPlaylist(ordered, userContext.user, ordered[0]._id)
                    }
                    // Runs right away, without waiting for setPlaylist to finish.
                    player.setCountPlay(1)
                }
            }
        }
    }
}

/**
 * Draws a tappable row for a post, with its cover post's media on the left, then the title and
 * singer, then an optional premium badge; nothing inside the row shows until the cover post has
 * loaded.
 */
@Composable
fun UserScreen.PostCard(post: Post, selected: Boolean, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (selected) ColorPalette.SaffronColors.saffronLight else Color.Transparent, RectangleShape)
            .clickable { onClick() }
    ) {
        // The image shown comes from another post, whose id is musicExtra().cover; it is fetched
        // again whenever the post value changes.
        val imagePostLive = remember(post) { PostRepo.getPostById(post.musicExtra()?.cover ?: "") }
        val imagePost = imagePostLive.observeAsState().value
        imagePost?.let {
            val dfile = it.dfile
            Row(
                modifier = Modifier.padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Box(
                        Modifier
                            .height(120.dp)
                            .aspectRatio(dfile?.getAspect()?.toFloat() ?: 1f)
                            .clip(RoundedCornerShape(9))
                    ) {
                        // The viewer state is kept across recompositions and rebuilt only when the
                        // cover post's rememberId changes, with autoPlay set on the new instance.
                        val viewerContext = remember(it.rememberId) {
                            val vc = ViewerContext(it)
                            vc.apply { autoPlay = true }
                        }
                        DfileView(viewerContext)
                    }
                    Spacer(Modifier.size(16.dp))
                    Column(
                        modifier = Modifier.height(120.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        StyledText(post.dname(), TextStyle.TitleSmallB, color = ColorPalette.MaterialColors.slate, maxLines = 2)
                        // The singer line is skipped when singer() returns an empty string.
                        if (!post.singer().equals("")) StyledText(post.singer(), TextStyle.BodyMediumC, color = ColorPalette.MaterialColors.silver)
                    }
                }
                // The badge is 64dp wide, its 32dp height times the 2.0 aspect, with 16dp of space
                // on each side.
                if (post.premium_access) {
                    Spacer(Modifier.size(16.dp))
                    Image(
                        painter = painterResource(R.drawable.ic_premium),
                        contentDescription = "",
                        modifier = Modifier
                            .height(32.dp)
                            .aspectRatio(2.0f),
                        contentScale = ContentScale.Fit
                    )
                    Spacer(Modifier.size(16.dp))
                }
            }
        }
    }
}

/**
 * Builds the share sheet content: it loads the current post and its cover post and assembles the
 * text and image that SharePostButton receives.
 */
fun PostBottomSheet(host: UserScreen): ComponentSlot =
    ComponentSlot(shareTag) {
        val videoLive = remember(host.userContext.viewModel.helper.currentPostId) {
            PostRepo.getPostById(host.userContext.viewModel.helper.currentPostId)
        }
        val video = videoLive.observeAsState().value
        // Keyed on the loaded post, so the cover is looked up again when the current post changes.
        val coverLive = remember(video) { PostRepo.getPostById(video?.musicExtra()?.cover ?: "") }
        val coverPost = coverLive.observeAsState()
        val context = LocalContext.current

        if (video != null) {
            val title = video.dname()
            val listenText = "Listen now on Melodia\n\n" + title + "\n\n https://melodia.example/" + video.sharePath()
            // Both texts hold the title and a path from sharePath; only mtype 13006 gets a
            // different opening sentence.
            val fullPost = if (video.mtype == 13006) {
                "Set this ringtone on Melodia\n\n" + video.dname() + "\n\n https://melodia.example/" + video.sharePath()
            } else {
                listenText
            }

            // Resolve the local file of the cover post
            val coverFile = remember(coverPost.value?._id) {
                // Keyed on the cover post id, so the file is prepared once per cover; any
                // exception leaves coverFile null, and the sheet then shows no image and passes no
                // Uri.
                try {
                    coverPost.value?.let { cover ->
                        DownloadEntry(cover, cover.dfile ?: SimpleDfile(text = null)).prepareShare(context)
                    }
                } catch (e: Exception) {
                    null
                }
            }

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val thumbUri = coverFile?.first
                // With no Uri, the 240dp image box is left out entirely.
                if (thumbUri != null) {
                    Box(Modifier.size(240.dp)) {
                        // Decode the cover bitmap once per resolved file
                        val imageBitmap = remember(thumbUri) {
                            // A null stream or a failed decode gives null, which leaves the 240dp
                            // box empty; use closes the stream after decoding.
                            try {
                                context.contentResolver.openInputStream(thumbUri)?.use { stream ->
                                    BitmapFactory.decodeStream(stream)
                                }
                            } catch (e: Exception) {
                                null
                            }
                        }
                        if (imageBitmap != null) Image(
                            bitmap = imageBitmap.asImageBitmap(),
                            contentDescription = "",
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
                Spacer(Modifier.size(16.dp))
                // The first lambda records the share through PostActionRepo for the current user,
                // and the second sets the navigation state to NONE.
                SharePostButton(
                    host.userContext.user.lang,
                    fullPost,
                    coverFile?.first,
                    host.getVisible(),
                    { PostActionRepo.sharePost(host.userContext.user, video) },
                    { host.setNavigationState(BottomSheetComponentType.NONE) }
                )
            }
        }
    }

/**
 * Gives the path that follows the base address in the share text, for example mtype 13001 with _id
 * "x1" gives "music/x1"; any mtype not listed gives an empty path.
 */
fun Post.sharePath(): String =
    when (this.mtype) {
        231 -> "m/" + this._id
        13001 -> "music/" + this._id
        13004 -> "videosongs/" + this._id
        13006 -> "srt/" + this._id
        else -> ""
    }
