/*
 * Shows a course's episodes in a portrait video area driven by the screen's shared player, with
 * the current episode's stats laid over it. VideoListViewer watches the player's current post and
 * position, saves progress to shared preferences, and switches to an ended panel when the player
 * reports completion. On first composition it calls VideoListRefreshTask to load the playlist at
 * the screen's start point. The panel's restart button calls VideoListLoadTask instead.
 */
package app.gyan.viewer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.core.sharedPreferences
import app.mantra.BaseVideoView
import app.repo.PostRepo
import app.ui.components.ButtonConf
import app.ui.components.ChipButton
import app.ui.components.StyledText
import app.ui.components.TextStyle
import app.feed.iconAction
import app.feed.postLikeButton
import app.share.gyanShareInterface
import app.audio.playback.ColorPalette.MaterialColors
import app.audio.playback.ColorPalette
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.Post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun GyanPortraitScreen.VideoListViewer() {
    // Both values are read during composition, so a change in either recomposes this function and
    // re-keys the lookup and effects below.
    val postId = player.currentPostId
    val position = player.position.longValue
    // The LiveData is created again only when postId changes. Until it emits, post is null and no
    // video is drawn.
    val post by remember(postId) { PostRepo.getPostById(postId) }.observeAsState()
    // This local flag chooses between the player and the ended panel. It is lost when this
    // composable leaves the composition.
    val ended = remember { mutableStateOf(false) }

    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center) {
        // 9:16 portrait video area
        Box(modifier = Modifier.fillMaxWidth().aspectRatio(0.5625f)) {
            // This effect runs again on every change of episode or position, so the saved progress
            // is rewritten as playback advances. Positions of 5000 or less are skipped, so an
            // episode opened and left at once does not replace the saved spot.
            LaunchedEffect(postId, position) {
                // remember where the course was left off
                // (only for an episode of this course: the shared player may still hold another list)
                if (player.position.longValue > 5000L && playlist.any { it._id == postId }) {
                    // Both keys end with the course id, so each course keeps its own last episode
                    // and time. apply writes them in the background.
                    val editor = sharedPreferences.edit()
                    editor.putString("COURSE_SANATAN_LAST_WATCHED:" + coursePost._id, postId)
                    editor.putLong("COURSE_SANATAN_LAST_WATCHED_TIME:" + coursePost._id, player.position.longValue)
                    editor.apply()
                }
            }
            if (ended.value) {
                Box(
                    modifier = Modifier.fillMaxSize().background(MaterialColors.black),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        modifier = Modifier.padding(horizontal = 32.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        StyledText(
                            "The Series has ended. Stay tuned for more episode",
                            TextStyle.BodyMediumC,
                            color = MaterialColors.white
                        )
                        Spacer(modifier = Modifier.height(64.dp))
                        ChipButton(
                            text = "Watch From Start",
                            conf = ButtonConf.Primary,
                            onClick = {
                                CoroutineScope(Dispatchers.IO).launch {
                                    // The ended flag is passed along, so the task can rebuild the
                                    // playlist and then hide the panel itself.
                                    VideoListLoadTask(this@VideoListViewer, ended)
                                }
                            }
                        )
                        Spacer(modifier = Modifier.height(64.dp))
                        ChipButton(
                            text = "Go Back",
                            conf = ButtonConf.Primary,
                            onClick = { ended.value = false }
                        )
                    }
                }
            } else {
                if (post != null) {
                    BaseVideoView(player)
                    val completed = player.endedState.value
                    // This effect is keyed on the ended value. When that value turns true, the
                    // effect clears the player's flag and moves the completion into the local
                    // ended flag. Because the player's flag is cleared, a later completion can
                    // turn it true again and relaunch the effect.
                    LaunchedEffect(completed) {
                        player.currentPostId
                        // playback reached the end: show the series-ended panel
                        if (player.endedState.value) {
                            player.endedState.value = false
                            ended.value = true
                        }
                    }

                    PostStats(post!!)
                }
            }

            // The constant key makes this run once each time the Box enters the composition. It
            // reloads the playlist from the screen's start id and start time.
            LaunchedEffect(key1 = true) {
                CoroutineScope(Dispatchers.IO).launch {
                    VideoListRefreshTask(this@VideoListViewer)
                }
            }
        }
    }
}



@Composable
fun GyanPortraitScreen.PostStats(post: Post) {
    // The episode's own score feeds the like button, the play count and the score line.
    val scoreData by remember(post._id) { PostRepo.getPostScoreLiveData(post._id) }.observeAsState(null)
    // The share count comes from the course post's score, not from the episode's.
    val score by remember(post._id) { PostRepo.getPostScoreLiveData(coursePost._id) }.observeAsState(null)
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomEnd) {
        Column(
            modifier = Modifier.background(ColorPalette.mutedColor).fillMaxWidth(),
            horizontalAlignment = Alignment.End
        ) {
            Spacer(modifier = Modifier.height(48.dp))
            postLikeButton(post, scoreData)
            // When there is no score data yet, this shows "0 shares".
            ShareLabel((score?.shares ?: 0L).toString() + " " + "shares")
            Spacer(modifier = Modifier.height(8.dp))
            Box(modifier = Modifier.padding(8.dp)) {
                StyledText(
                    text = (scoreData?.seen ?: 0L).toString() + " " + "plays",
                    style = TextStyle.LabelSmallD,
                    color = MaterialColors.white
                )
            }
            Spacer(modifier = Modifier.height(48.dp))
            Box(modifier = Modifier.fillMaxWidth()) {
                // The score is printed with eight decimals, so 0.5 shows as 0.50000000. With no
                // data it prints 0.00000000.
                StyledText(
                    text = "%.8f".format(
                        scoreData?.score ?: 0.0
                    ),
                    style = TextStyle.BodyMicroC,
                    color = MaterialColors.white
                )
            }
        }
    }
}

@Composable
fun GyanPortraitScreen.ShareLabel(shareText: String) {
    // Tapping the label sets the screen's navigation state to gyanShareInterface.
    iconAction(
        text = shareText,
        icon = R.drawable.share,
    ){
        setNavigationState(gyanShareInterface)
    }
}
