/*
 * Shows a bottom mini-player bar while the shared view model's isLoading flag is set. MantraScreen
 * observes the current post from PostRepo and looks up its cover key in the player's mediaMap to
 * get a second post id. It observes that cover post to draw a blurred backdrop and a square
 * thumbnail, or a bundled image when there is no cover post. The close button clears isLoading,
 * which removes the bar, and BindViewModel registers a listener that sets the flag again on
 * disposal if playback is still wanted. BaseVideoView attaches the player to one remembered
 * PlayerView once the player is ready.
 */
package app.mantra

import com.dalriza.sanatan.R
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.ui.PlayerView
import app.audio.DfileView
import app.audio.ViewerContext
import app.audio.audioPlayerContent
import app.audio.playback.ColorPalette
import app.audio.playback.ColorUtils
import app.audio.playback.clickable
import app.compose.effects.SearchViewModel
import app.repo.PostRepo
import app.ui.components.RoundedButton
import app.ui.components.ContextIcon
import app.ui.components.StyledText
import app.ui.components.TextStyle

@Composable
fun BaseVideoView(basePlayer: MusicBasePlayer) {
    val context = LocalContext.current
    // Remembered so that every recomposition reuses the same PlayerView, which the effect
    // configures and AndroidView hosts.
    val playerView = remember { PlayerView(context) }
    // Keyed on a constant, so this runs once per entry into composition. Awaiting playerProvider
    // suspends until the player exists, so the view can appear before it has a player. The
    // controller is enabled but starts hidden and has no next or previous buttons.
    LaunchedEffect(true) {
        playerView.apply {
            player = basePlayer.playerProvider.await()
            useController = true
            controllerAutoShow = false
            setShowNextButton(false)
            setShowPreviousButton(false)
            hideController()
        }
    }
    AndroidView(factory = { playerView })
}

@Composable
fun BackButton(viewModel: SearchViewModel) {
    // Only clears isLoading, which makes MantraScreen stop drawing the bar; the player is not
    // touched here.
    ContextIcon(RoundedButton(R.drawable.ic_close, 24f) { viewModel.isLoading = false })
}

@Composable
fun BindViewModel(viewModel: SearchViewModel) {
    // The constant key creates the listener once, and its dispose runs when BindViewModel leaves
    // composition.
    DisposableEffect(true) {
        ViewModelUpdateListener(viewModel)
    }
}

@Composable
fun MantraScreen() {
    val activity = LocalActivity.current as ComponentActivity
    // Scoped to the activity, so all composables that use the same owner share this instance and
    // its helper.
    val viewModel = viewModel<SearchViewModel>(viewModelStoreOwner = activity)
    val player = viewModel.helper
    if (viewModel.isLoading) {
        // Keyed on currentPostId, so a new LiveData is fetched only when the playing post changes.
        // observeAsState gives null until the first value arrives, so nothing is drawn before
        // then.
        val post by remember(player.currentPostId) {
            PostRepo.getPostById(player.currentPostId)
        }.observeAsState()
        post?.let { currentPost ->
            // Id of the post registered for the current post's cover, or "" if there is none
            val coverPostId = remember(post) {
                val cover = currentPost.musicExtra()?.cover ?: ""
                player.mediaMap[cover]?._id ?: ""
            }
            // Refetched only when coverPostId changes. While the result is null, the bundled
            // background is shown and no thumbnail is drawn.
            val coverPost by remember(coverPostId) { PostRepo.getPostById(coverPostId) }.observeAsState()
            Box(
                modifier = Modifier.fillMaxSize().navigationBarsPadding().padding(bottom = 4.dp),
                contentAlignment = Alignment.BottomCenter
            ) {
                Box(modifier = Modifier.fillMaxWidth().clickable {}.height(72.dp)) {
                    if (coverPost != null) {
                        // The cover appears twice: here it is blurred by 60dp under a 50% black
                        // overlay as the backdrop, and below it is drawn sharp as a square
                        // thumbnail.
                        coverPost?.let { video ->
                            Box(modifier = Modifier.fillMaxSize().blur(60.dp)) {
                                val viewer = ViewerContext.rememberViewerContext(video)
                                // Set on every recomposition. Crop fills the 72dp-high bar without
                                // letterboxing.
                                viewer.contentScale = ContentScale.Crop
                                DfileView(viewer)
                                Box(
                                    Modifier.fillMaxSize()
                                        .background(ColorUtils.withAlpha(0.5f, ColorPalette.MaterialColors.black))
                                )
                            }
                        }
                    } else {
                        Box(modifier = Modifier.fillMaxSize()) {
                            Image(
                                painter = painterResource(R.drawable.mantra_background),
                                contentDescription = "MantraBackground",
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.FillWidth
                            )
                        }
                    }
                    Row(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        coverPost?.let { video ->
                            Box(modifier = Modifier.fillMaxHeight().aspectRatio(1f)) {
                                DfileView(ViewerContext.rememberViewerContext(video))
                            }
                        }
                        Spacer(modifier = Modifier.width(16.dp))
                        // weight(1f) gives the text the width left after the thumbnail, spacer and
                        // buttons. maxLines = 1 keeps the bar height fixed.
                        Column(modifier = Modifier.fillMaxWidth().weight(1f)) {
                            StyledText(
                                currentPost.dname(),
                                TextStyle.TitleSmallB,
                                color = ColorPalette.textColor,
                                maxLines = 1
                            )
                            // When the post has no singer, the app name is shown instead.
                            StyledText(
                                currentPost.singer() ?: "Sanatan App",
                                TextStyle.BodyLargeC,
                                color = ColorPalette.textColor,
                                maxLines = 1
                            )
                        }
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            audioPlayerContent(player)
                            BackButton(viewModel)
                        }
                    }
                }
            }
        }
    }
}
