/*
 * Draws the track page. Background shows the current track's cover, and Main gives the player a
 * playlist built from the language's type 13001 posts, then shows the current track with its
 * controls. Every part reads the screen's shared player. The post on display follows
 * player.currentPostId, and falls back to the opened musicId until a playlist is set. Posts,
 * covers and scores come from PostRepo LiveData that is remembered by id, so a track change makes
 * new queries.
 */
package app.music.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.unit.dp
import app.audio.DfileView
import app.audio.ViewerContext
import app.audio.audioPlayerContent
import app.audio.playback.ColorPalette
import app.audio.playback.ColorUtils
import app.mantra.IconTextButton
import app.mantra.LikeBox
import app.mantra.MusicBasePlayer
import app.mantra.PostCover
import app.repo.PostRepo
import app.share.shareInterface
import app.ui.components.ContextIcon
import app.ui.components.RoundedButton
import app.ui.components.StyledText
import app.ui.components.TextStyle
import app.util.formatCount
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.Post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// The track page of MusicPageScreen: its background, its main component and their parts.

/**
 * The current track's cover, blurred under a dark scrim; plain black until the cover loads.
 */
@Composable
fun Background(screen: MusicPageScreen) {
    // Read on every recomposition; the remember keys below start a new lookup when the track
    // changes.
    val currentId = screen.player.currentPostId
    val post by remember(currentId) { PostRepo.getPostById(currentId) }.observeAsState()
    // Keyed on the cover id, so the cover loads again only when that id changes.
    val cover by remember(post?.musicExtra()?.cover) {
        PostRepo.getPostById(post?.musicExtra()?.cover ?: "")
    }.observeAsState()
    Box(Modifier.fillMaxSize().background(ColorPalette.MaterialColors.black)) {
        // The blurred cover sits between the black base and the half-transparent black layer; that
        // layer is drawn even when there is no cover.
        cover?.let {
            Box(Modifier.fillMaxSize().blur(60.dp)) { DfileView(ViewerContext.rememberViewerContext(it)) }
        }
        Box(Modifier.fillMaxSize().background(ColorUtils.withAlpha(0.5f, ColorPalette.MaterialColors.black)))
    }
}

/**
 * Hands the category's tracks to the player, starting at musicId ("god": the tracks of the opened
 * track's god; any other category: every track), and shows the current track with its controls.
 */
@Composable
fun Main(screen: MusicPageScreen) {
    val player = screen.player
    val user = screen.userContext.user
    val posts by remember { PostRepo.getPostsByLang(user.lang, 13001) }.observeAsState(emptyList())
    val opened by remember { PostRepo.getPostById(screen.musicId) }.observeAsState()

    // Runs when the opened track loads and again when the list arrives; setPlaylist keeps the
    // position of a track that is already current.
    // The opened track is in the list even when the list was read before it was stored.
    LaunchedEffect(opened != null, posts.isNotEmpty()) {
        // Nothing happens until the opened track has loaded.
        opened?.let { track ->
            val tracks = posts.map { it.post }.filter {
                // Example: in section "god", only tracks whose god equals the opened track's god
                // are kept. In any other section the check is skipped and every track is kept.
                screen.section != "god" || it.musicExtra()?.god == track.musicExtra()?.god
            }.let { list -> if (list.any { it._id == track._id }) list else list + track }
            // Launched on a new IO scope rather than the effect's, so leaving the composition does
            // not cancel setPlaylist. The track id makes the opened track the one to start from.
            CoroutineScope(Dispatchers.IO).launch {
                player.setPlaylist(tracks, user, track._id)
            }
        }
    }

    // Until the playlist is set, the opened track is shown.
    val currentId = player.currentPostId.ifEmpty { screen.musicId }
    val current by remember(currentId) { PostRepo.getPostById(currentId) }.observeAsState()
    // The score feeds the like box and the share count; shares show 0 until it loads.
    val score by remember(currentId) { PostRepo.getPostScoreLiveData(currentId) }.observeAsState()

    // Nothing is drawn until the current post has loaded.
    current?.let { post ->
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            PostInfo(screen, post)
            Spacer(Modifier.size(32.dp))
            ProgressBar(player)
            PlayerControls(screen)
            Spacer(Modifier.size(16.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                screen.LikeBox(post, score)
                ShareButton(screen, score?.shares ?: 0L)
            }
        }
    }
}

/**
 * The track's cover, title and singer.
 */
@Composable
fun PostInfo(screen: MusicPageScreen, post: Post) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        PostCover(post, 240f)
        Spacer(Modifier.size(24.dp))
        // Long titles are cut at two lines.
        StyledText(post.dname(), TextStyle.TitleLargeB, color = ColorPalette.MaterialColors.white, maxLines = 2)
        // The fixed label is used when there is no music extra or singerName gives null.
        StyledText(
            post.musicExtra()?.singerName(screen.userContext.user) ?: "Sanatan App",
            TextStyle.LabelLargeD,
            color = ColorPalette.MaterialColors.mist,
            maxLines = 1
        )
    }
}

/**
 * Play/pause (a spinner while buffering) and next.
 */
@Composable
fun PlayerControls(screen: MusicPageScreen) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // audioPlayerContent draws play/pause for the same shared player, so both buttons act on
        // one controller.
        audioPlayerContent(screen.player)
        ContextIcon(RoundedButton(R.drawable.ic_next, 32f) { screen.player.playNext() })
    }
}

/**
 * Position and duration of the current track; a slide seeks the controller.
 */
@Composable
fun ProgressBar(player: MusicBasePlayer) {
    Box(Modifier.fillMaxWidth()) {
        // Position and duration are Compose state, so the bar moves as the player updates them. A
        // slide seeks the controller that playerProvider holds, read with getCompleted.
        app.audio.ProgressBar(player.position.longValue, player.duration.longValue) {
            player.playerProvider.getCompleted().seekTo(it)
        }
    }
}

/**
 * The share count; a tap opens the share sheet.
 */
@Composable
fun ShareButton(screen: MusicPageScreen, shares: Long) {
    // formatCount turns the raw share count into the label text.
    IconTextButton(formatCount(shares), R.drawable.share, iconSize = 24f) {
        // Only sets the navigation state; the sheet registered under shareInterface is what
        // appears.
        screen.setNavigationState(shareInterface)
    }
}
