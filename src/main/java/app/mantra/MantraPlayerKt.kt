/*
 * Builds the Compose pieces of a mantra player screen: cover art, title and singer, a repeat-count
 * chip, the mantra text, play and pause buttons, share, view and like stats, a playlist list and a
 * card for the next item. Data comes from PostRepo and PostActionRepo LiveData observed as Compose
 * state, with each lookup wrapped in remember so it is not recreated on every recomposition. Taps
 * either call the player directly or start work on a new Dispatchers.IO coroutine scope.
 * LaunchDataEffects hands the loaded posts to player.setPlaylist, and PostList and
 * NextMantraSection read player.playlist back to draw the queue.
 */
package app.mantra

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.map
import com.dalriza.sanatan.R
import com.dalriza.sanatan.core.AudioPlayerService
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostEventType
import com.dalriza.sanatan.data.PostScore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.audio.DfileView
import app.audio.ViewerContext
import app.audio.audioPlayerContent
import app.repo.PostActionRepo
import app.repo.PostRepo
import app.screen.UserScreen
import app.audio.playback.ColorPalette
import app.audio.playback.GradientBrushes
import app.audio.playback.clickable
import app.ui.components.BrushIconButton
import app.ui.components.ButtonConf
import app.ui.components.ChipButton
import app.ui.components.ContextIcon
import app.ui.components.FadingBanner
import app.ui.components.RoundedButton
import app.ui.components.StyledText
import app.ui.components.TextStyle
import app.ui.components.placeholder
import app.util.formatCount

/**
 * A clickable tile showing an icon above a text.
 *
 * @param text The text displayed below the icon.
 * @param iconRes The drawable resource of the icon.
 * @param brush The brush the icon is painted with.
 * @param iconSize The size of the icon.
 * @param color The color of the text and the base of the tile background.
 * @param onClick The lambda function to execute when the tile is clicked.
 */
@Composable
fun IconTextButton(
    text: String,
    @DrawableRes iconRes: Int,
    brush: Brush = GradientBrushes.primaryGradient,
    iconSize: Float,
    color: Color = ColorPalette.MaterialColors.white,
    onClick: () -> Unit,
) {
    // The tile is a fixed 84dp wide, and its background is built from the same color as the text,
    // so passing a different color changes both together.
    Box(
        modifier = Modifier
            .width(84.dp)
            .background(
                GradientBrushes.fadeBrush(0.1f, color),
                RoundedCornerShape(8.dp)
            ),
        contentAlignment = Alignment.Center
    ) {
        // The click handler sits on the padded inner column rather than on the outer box, so only
        // the icon and text area responds to taps, not any margin the box adds around it.
        Column(
            modifier = Modifier
                .padding(8.dp)
                .clickable(onClick),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Sizing this box to iconSize keeps the icon slot at a fixed footprint even if the
            // drawable's own bounds differ.
            Box(
                modifier = Modifier.size(iconSize.dp),
                contentAlignment = Alignment.Center
            ) {
                BrushIconButton(iconRes, brush, iconSize, placeholder)
            }

            StyledText(
                text = text,
                style = TextStyle.BodySmallC,
                color = color
            )
        }
    }
}

/**
 * Reading intValue from the service's counters during composition subscribes this chip to them, so
 * the label recomposes whenever either counter changes.
 */
@Composable
fun MantraPlayer.PlayCountHeader() {
    val countOff = AudioPlayerService.stateOff.intValue
    val countOn = AudioPlayerService.stateOn.intValue
    val caption = pageExtra?.times_text

    // The label reads "off/on caption"; for example, stateOff 3, stateOn 108 and caption "times"
    // give "3/108 times".
    val text = "" + countOff + "/" + countOn + " " + caption

    ChipButton(
        text = text,
        icon = R.drawable.open_book_1,
        conf = ButtonConf.Text,
        onClick = {
            play_times()
        }
    )
}

@Composable
fun PostCover(
    post: Post,
    size: Float
) {

    // The cover id comes from the post's music extra, and keying remember on the post means the
    // repository lookup is only redone when a different post is shown.
    val coverData = remember(post) {
        val musicExtra = post.musicExtra()
        val path = musicExtra?.cover.orEmpty()
        PostRepo.getPostById(path)
    }
    val coverPost = coverData.observeAsState()

    Box(
        modifier = Modifier
            .size(size.dp)
            .clip(RoundedCornerShape(8.dp))
    ) {
        // Until the cover post has loaded, the box stays empty but still takes its full size and
        // rounded clip, so the layout does not shift when the image arrives.
        coverPost.value?.let { cover ->
            DfileView(
                viewerContext = ViewerContext.rememberViewerContext(cover, false)
            )
        }
    }

}

@Composable
fun UserScreen.NextMantraItem(
    nextMantra: Post,
    showNextText: Boolean
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        PostCover(
            post = nextMantra,
            size = 64f,
        )

        Spacer(Modifier.size(16.dp))

        // weight(1f) gives the title column all leftover width, which pushes the optional "Next"
        // label to the row's end.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            StyledText(
                text = nextMantra.dname(),
                style = TextStyle.TitleSmallB,
                color = ColorPalette.MaterialColors.white
            )

            StyledText(
                text = nextMantra.singer(),
                style = TextStyle.BodySmallC,
                color = ColorPalette.MaterialColors.white
            )
        }

        // NextMantraSection passes true here and PostList passes false, so the label appears only
        // on the single upcoming-item card.
        if (showNextText) {

            StyledText(
                text = "Next",
                style = TextStyle.TitleSmallB,
                color = ColorPalette.MaterialColors.white
            )
        }
    }
}

@Composable
fun MantraPlayer.NumberList(
    list: List<Int>
) {

    // The state is created on first composition with no key, so clicks keep reading the list that
    // was passed then.
    val numbers = remember {
        mutableStateOf(list)
    }

    for (index in 0 until numbers.value.size) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .clickable {
                    // Tapping a row hands that row's number to the player as the repeat count to
                    // play.
                    player.setCountPlay(numbers.value[index])
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A row shows its banner as active when the service's stateOn counter equals its
            // number; for example, once stateOn is 108, only the 108 row is highlighted.
            val playingStatus = AudioPlayerService.stateOn.intValue == numbers.value[index]

            FadingBanner(playingStatus)
            Spacer(Modifier.padding(16.dp))
            StyledText(
                text = "" + list[index] + " ",
                style = TextStyle.TitleSmallB,
                color = ColorPalette.MaterialColors.white
            )
        }
    }
}

@Composable
fun UserScreen.LikeBox(
    post: Post,
    score: PostScore?
) {
    // Observe event for this post
    val eventData =
        remember(post._id) {
            // A non-null value from this LiveData means a LIKE event exists for this user and
            // post, and it drives the count, icon and brush below.
            PostActionRepo.observeEvent(
                userContext.user._id,
                post._id,
                PostEventType.LIKE
            )
        }
    val currentEvent = eventData.observeAsState()

    // A like of the user counts once on top of the stored likes
    var currentScore = 0L
    // For example, stored likes of 41 show 41 with no event and 42 with one; with no score loaded,
    // the count is 0 or 1.
    if (currentEvent.value == null) {
        if (score != null) {
            currentScore = score.likes
        }
    } else {
        if (score != null) {
            currentScore = score.likes
        }
        currentScore += 1L
    }

    val countText = formatCount(currentScore)
    // The filled icon and gold gradient mark that the user's like event exists; otherwise the
    // outline heart and primary gradient are shown.
    val displayImage =
        if (currentEvent.value != null) R.drawable.favourites_1
        else R.drawable.heart_1
    val brush =
        if (currentEvent.value != null) GradientBrushes.goldGradient
        else GradientBrushes.primaryGradient

    IconTextButton(
        text = countText,
        iconRes = displayImage,
        brush = brush,
        iconSize = 24f,
        onClick = {
            CoroutineScope(Dispatchers.IO).launch {
                // The event is read when the coroutine runs, not when the box was composed:
                // updateNewAction is called while no LIKE event exists, and recordAction once one
                // does.
                if (currentEvent.value == null) {
                    PostActionRepo.updateNewAction(
                        userContext.user._id,
                        post._id,
                        PostEventType.LIKE
                    )
                } else {
                    PostActionRepo.recordAction(
                        userContext.user._id,
                        post._id,
                        PostEventType.LIKE
                    )
                }
            }
        }
    )
}

@Composable
fun MantraPlayer.MantraDetails() {
    val mantraId = player.currentPostId
    // Both LiveData lookups are keyed on the player's current post id, so switching tracks
    // replaces them with lookups for the new post.
    val postData = remember(mantraId) { PostRepo.getPostById(mantraId) }
    val postState = postData.observeAsState()
    val scoreData = remember(mantraId) { PostRepo.getPostScoreLiveData(mantraId) }
    scoreData.observeAsState()

    val currentPost = remember(postState.value) { postState.value }

    // Nothing is drawn until the post has loaded, so the whole detail column appears at once.
    if (currentPost != null) {

        val mantraExtra = currentPost.mantraExtra()

        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                PostCover(
                    post = currentPost,
                    size = 150f
                )

                Spacer(Modifier.size(12.dp))

                Column {
                    StyledText(
                        text = currentPost.dname(),
                        style = TextStyle.TitleLargeB,
                        color = ColorPalette.MaterialColors.white,
                        maxLines = 1
                    )

                    StyledText(
                        text = currentPost.musicExtra()?.singerName(userContext.user) ?: "Sanatan App",
                        style = TextStyle.LabelLargeD,
                        color = ColorPalette.MaterialColors.pewter,
                        maxLines = 1
                    )
                }
            }

            Spacer(Modifier.size(32.dp))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Center
            ) {
                PlayCountHeader()
            }

            Spacer(Modifier.size(32.dp))

            // weight(1f) with heightIn(max = 300.dp) lets the text area take the remaining height,
            // capped at 300dp, with the text centred inside it.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .heightIn(max = 300.dp)
                    .padding(horizontal = 32.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                StyledText(
                    text = mantraExtra?.text ?: "",
                    style = TextStyle.TitleLargeB,
                    color = Color(0xFFF2CE89),
                    maxLines = 10,
                    textAlign = TextAlign.Center
                )
            }

            // The controls, stats and next-item card are stacked after the text, so they end up
            // below it in the column.
            MantraContent(currentPost)

            NextMantraSection()
        }
    }
}

@Composable
fun MantraPlayer.PostList() {

    // The list is whatever the player currently holds, so it is empty until a playlist has been
    // handed to the player.
    val posts = player.playlist.value

    Spacer(Modifier.size(16.dp))

    LazyColumn(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        items(posts) { post ->
            Box(
                modifier = Modifier
                    .height(80.dp)
                    .fillMaxWidth()
                    .background(
                        GradientBrushes.fadeBrush(0.1f, ColorPalette.MaterialColors.white),
                        RoundedCornerShape(16.dp)
                    )
                    .clickable {
                        // Tapping an entry hands the same list back to the player with the tapped
                        // post's id, on a fresh IO scope that is not tied to this composable.
                        CoroutineScope(Dispatchers.IO).launch {
                            player.setPlaylist(posts, userContext.user, post._id)
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                NextMantraItem(
                    nextMantra = post,
                    showNextText = false
                )
            }
        }
    }
}

@Composable
fun MantraPlayer.LaunchDataEffects() {

    val postsData = remember {
        PostRepo.getPostsByLang(userContext.user.lang, 231)
    }

    // Each loaded entry is unwrapped to its post, and the initial empty list keeps the effect
    // below from firing before data arrives.
    val posts = postsData.map { list -> list.map { it.post } }.observeAsState(emptyList())

    // The lookup is remembered without a key, so it keeps following the mantraId read on first
    // composition.
    val currentData = remember { PostRepo.getPostById(mantraId) }
    val currentPost = currentData.observeAsState()

    // Hands the playlist to the player once the mantras and the current one are loaded
    LaunchedEffect(posts.value.isNotEmpty(), currentPost.value != null) {
        if (posts.value.isNotEmpty() && currentPost.value != null) {
            // The launched job runs in its own IO scope, so it is not cancelled when the effect
            // restarts or the composable leaves.
            CoroutineScope(Dispatchers.IO).launch {
                player.setPlaylist(posts.value, userContext.user, mantraId)
            }
        }
    }
}

@Composable
fun PlayerControlButton(
    player: MusicBasePlayer
) {
    ContextIcon(
        RoundedButton(R.drawable.play_button_ring_1, 32f) {
            // Tapping this button starts playback through player.play().
            player.play()
        }
    )
}

@Composable
fun MantraPlayer.NextMantraSection() {
    val posts = player.playlist.value
    val currentId = player.currentId.value

    // The post after the current one, wrapping around; none if the current one is missing or alone
    val nextMantra = remember(posts, currentId) {
        // For example, with five posts and the current one at index 4, the next index wraps to 0;
        // with one post, 1 % 1 is 0, which equals the current index and gives null; an empty list
        // or an unknown id gives -1 and returns null before the modulo runs.
        val currentIndex = posts.indexOfFirst { it._id == currentId }
        if (currentIndex < 0) null else {
            val nextIndex = (currentIndex + 1) % posts.size
            if (nextIndex == currentIndex) null else posts.getOrNull(nextIndex)
        }
    }

    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .clickable {
                // The tap calls playNext even when no next item is shown; what happens then is up
                // to the player.
                player.playNext()
            }
    ) {
        Box(
            modifier = Modifier
                .height(80.dp)
                .fillMaxWidth()
                .background(
                    GradientBrushes.fadeBrush(0.1f, ColorPalette.MaterialColors.white),
                    RoundedCornerShape(16.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            if (nextMantra == null) {
                StyledText(
                    text = "No Next Mantra",
                    style = TextStyle.BodyTinyC,
                    color = ColorPalette.MaterialColors.white
                )
            } else {
                NextMantraItem(
                    nextMantra = nextMantra,
                    showNextText = true
                )
            }
        }
    }
}

@Composable
fun MantraPlayer.MantraContent(
    post: Post
) {

    // The score lookup is keyed on the post id, and observing it with an initial null lets the
    // stats render zero counts until data arrives.
    val scoreState = remember(post._id) {
        PostRepo.getPostScoreLiveData(post._id)
    }

    val score = scoreState.observeAsState(null)

    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This row places the pause control before the audio content and the play control after
        // it.
        PreviousButton(player)

        Spacer(Modifier.size(16.dp))

        audioPlayerContent(player)

        Spacer(Modifier.size(16.dp))

        PlayerControlButton(player)
    }

    Spacer(Modifier.size(8.dp))

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(Modifier.size(24.dp))

        Box(
            modifier = Modifier.alpha(1f),
            contentAlignment = Alignment.Center
        ) {
            // Shares are recorded against the player's current id, while likes use the id of the
            // post passed in.
            SharesStat(score.value, player.currentId.value)
        }

        Box(
            modifier = Modifier.alpha(1f),
            contentAlignment = Alignment.Center
        ) {
            ViewsStat(score.value)
        }

        Box(
            modifier = Modifier.alpha(1f),
            contentAlignment = Alignment.Center
        ) {
            LikeBox(post, score.value)
        }

        Spacer(Modifier.size(24.dp))
    }

    Spacer(Modifier.size(16.dp))
}

@Composable
fun PreviousButton(
    player: MusicBasePlayer
) {
    ContextIcon(
        RoundedButton(R.drawable.player_1, 32f) {
            // Tapping this button pauses the player.
            player.pause()
        }
    )
}

@Composable
fun MantraPlayer.CountOptions() {

    // These fixed repeat counts are the only choices offered, one row each in NumberList.
    val numbers = listOf(7, 11, 21, 108, 1008)

    Column {

        NumberList(numbers)

    }
}

@Composable
fun UserScreen.ViewsStat(
    score: PostScore?
) {

    // A missing score shows a count of 0; the tile has an empty click handler, so it only
    // displays.
    val views = formatCount(score?.views ?: 0L)

    IconTextButton(
        text = views,
        iconRes = R.drawable.display_1,
        iconSize = 24f,
        onClick = {}
    )
}

@Composable
fun UserScreen.SharesStat(
    score: PostScore?,
    postId: String
) {

    val likes = formatCount(score?.shares ?: 0L)

    IconTextButton(
        text = likes,
        iconRes = R.drawable.share,
        iconSize = 24f,
        onClick = {
            CoroutineScope(Dispatchers.IO).launch {
                // A tap records a SHARE event for this user and the given post id on a new IO
                // scope; the count shown changes only when the score LiveData emits again.
                PostActionRepo.updateNewAction(userContext.user._id, postId, PostEventType.SHARE)
            }
        }
    )
}
