/*
 * Composable extensions on GodProfileScreen build the header of a profile page: a post thumbnail,
 * a follower count, and either a follow button or a streak pill. GodTopProfile arranges the pieces
 * in a gradient column, and each piece reads post._id, godPageExtra or userContext from the
 * receiving screen. BhaktCount fetches its count once from FollowRepo. PostThumbnail observes a
 * LiveData from PostRepo. FollowButton keeps a local toggle and calls follow or deleteFollow on
 * each tap.
 */
package app.wallpaper

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dalriza.sanatan.data.Follower
import app.repo.FollowRepo
import app.repo.PostRepo
import app.ui.components.ChipButton
import app.ui.components.StyledText
import app.ui.components.TextStyle
import app.audio.DfileView
import app.audio.ViewerContext
import app.ui.components.ButtonConf
import app.audio.playback.ColorPalette
import app.audio.playback.GradientBrushes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun GodProfileScreen.BhaktCount() {
    // Starts at 0, so the header shows "0" until the repository call returns.
    var count by remember { mutableStateOf(0) }

    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        StyledText(text = count.toString(), style = TextStyle.TitleLargeB)
        StyledText(
            text = godPageExtra.bhakt,
            style = TextStyle.LabelMediumD,
            color = ColorPalette.MaterialColors.mist
        )
    }

    // The key is a constant, so the fetch runs once when this enters composition and is not
    // repeated on recomposition or when post._id changes.
    LaunchedEffect(true) {
        // The count is loaded on the IO dispatcher, detached from the effect's scope
        CoroutineScope(Dispatchers.IO).launch {
            // Writing the snapshot state recomposes the number text with the fetched count.
            count = FollowRepo.instance.getCount(post._id)
        }
    }
}

@Composable
fun GodProfileScreen.FollowButton(follower: Follower?) {
    val streakDays by remember { mutableIntStateOf(1) }
    // Starts false on every composition and is not seeded from follower, so the chip always begins
    // in the Tertiary style.
    var isFollowing by remember { mutableStateOf(false) }

    // A null follower or ftype "not_follow" shows the follow chip. Any other ftype, such as
    // "follow", shows the streak pill instead.
    if (follower == null || follower.ftype.equals("not_follow")) {
        // The flag flips first and is copied into follow, so the coroutine acts on the tap's own
        // value. The first tap follows and turns the chip Secondary, and the second deletes the
        // follow and turns it back to Tertiary.
        ChipButton(
            text = godPageExtra.follow,
            modifier = Modifier.fillMaxWidth(),
            conf = if (isFollowing) ButtonConf.Secondary else ButtonConf.Tertiary,
            onClick = {
                isFollowing = !isFollowing
                val follow = isFollowing
                CoroutineScope(Dispatchers.IO).launch {
                    // A second tap undoes the follow.
                    if (follow) FollowRepo.instance.follow(post._id, userContext.user._id)
                    else FollowRepo.instance.deleteFollow(post._id, userContext.user._id)
                }
            }
        )
    } else {
        // streakDays is only read here and holds 1, so this renders as "1 " followed by the streak
        // label.
        InfoText(text = "$streakDays ${godPageExtra.streak}")
    }
}

@Composable
fun GodProfileScreen.PostThumbnail() {
    // For an _id of "abc" this looks up "abc_small".
    val smallId = post._id + "_small"
    // remember has no key, so the LiveData is created once and keeps tracking the first id even if
    // post._id later changes.
    val liveData = remember { PostRepo.getPostById(smallId) }
    // Stays null until the LiveData first emits.
    val data = liveData.observeAsState(null)

    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Box(modifier = Modifier.size(72.dp)) {
            val value = data.value
            // Keyed on the emitted value, so the remembered thumbnail is replaced whenever a new
            // post arrives.
            val thumbnail = remember(value) { data.value }
            if (thumbnail != null) {
                // The 72dp box keeps its size while the thumbnail is absent, so the row does not
                // shift when it loads.
                DfileView(ViewerContext.rememberViewerContext(thumbnail, false))
            }
        }
        StyledText(text = post.dname(), style = TextStyle.LabelLargeD)
    }
}

@Composable
fun GodProfileScreen.GodTopProfile(follower: Follower?) {
    Column(Modifier.background(GradientBrushes.heroGradient)) {
        Box(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp)) {
                    // Three equal-weight spacers split the free width evenly around the thumbnail
                    // and the count.
                    Spacer(Modifier.weight(1f))
                    PostThumbnail()
                    Spacer(Modifier.weight(1f))
                    BhaktCount()
                    Spacer(Modifier.weight(1f))
                }
                Spacer(Modifier.size(8.dp))
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The weight lets this box span the whole row, so the full-width chip or pill
                    // inside it stretches edge to edge.
                    Box(Modifier.weight(1f)) {
                        FollowButton(follower)
                    }
                }
                Spacer(Modifier.size(16.dp))
            }
        }
    }
}

@Composable
fun InfoText(text: String) {
    // The fill and the border both use CircleShape, which draws a fully rounded pill around the
    // text.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorPalette.SaffronColors.saffronLight, CircleShape)
            .border(BorderStroke(1.dp, ColorPalette.SaffronColors.saffronGlow), CircleShape)
            .padding(vertical = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        StyledText(
            text, style = TextStyle.LabelSmallD,
            color = ColorPalette.SaffronColors.saffronGlow
        )
    }
}
