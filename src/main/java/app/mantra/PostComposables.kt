/*
 * Builds the ringtone detail view for one post and the button that sets it as a ringtone.
 * postDetailContent stacks the cover, the name, a set count and a stats row fed by the post's
 * score LiveData, then a play toggle, the audio player and setRingtoneButton. setRingtoneButton
 * wires a permission-request launcher and an activity launcher to handlers that share one isSet
 * flag with the click action; once the flag is true, the button gives way to the success text.
 */
package app.mantra

import com.dalriza.sanatan.R
import app.repo.PostRepo
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.RingtoneExtra
import app.audio.playPostAudio
import app.audio.playback.ColorPalette
import app.ui.components.ButtonConf
import app.ui.components.ChipButton
import app.ui.components.ContextIcon
import app.ui.components.IconActionItem
import app.ui.components.StyledText
import app.ui.components.TextStyle
import app.screen.UserScreen

@Composable
fun UserScreen.setRingtoneButton(
    extra: RingtoneExtra,
    post: Post,
    conf: ButtonConf,
    ringtoneSetText: String?,
    nextButton: (() -> Unit)? = null,
) {
    // Remembered without keys, so it survives recomposition and is not reset when post changes;
    // the same object goes to all three handlers, so any of them can switch this view to the
    // success text.
    val isSet = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Keyed on context, post and screen, so a different post gets a handler built with that post.
    val setResult = remember(context, post, this) { PermissionCallback(context, post, this, isSet) }
    val setLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), setResult)
    // This handler holds setLauncher, so setLauncher is one of its keys; without that key it would
    // keep an outdated launcher.
    val accessResult =
        remember(context, post, this, setLauncher, extra) {
            PermissionResultHandler(context, post, this, setLauncher, extra, isSet)
        }
    val accessLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), accessResult)
    if (!isSet.value) {
        // Rebuilt when the text or either launcher changes, so a tap always uses the current
        // launchers.
        val onSetClick =
            remember(this, ringtoneSetText, post, context, setLauncher, accessLauncher) {
                FetchPostAction(this, ringtoneSetText, post, context, setLauncher, accessLauncher, isSet)
            }
        ChipButton(
            extra.set_ringtone,
            Modifier.fillMaxWidth(),
            conf = conf,
            onClick = onSetClick,
        )
    } else {
        StyledText(
            extra.ringtone_set_success,
            TextStyle.BodyMediumC,
            color = ColorPalette.MaterialColors.black,
        )
    }
}

/**
 * Lays out one post's ringtone detail at the bottom of the full screen, reading ringtoneExtra and
 * isPlayerHidden from the RingtoneSetScreen receiver.
 */
@Composable
fun RingtoneSetScreen.postDetailContent(
    post: Post,
) {
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box {
            // The score LiveData is fetched once per post id and starts as null, so the count line
            // shows its fallback and the stats row stays hidden until a value arrives.
            val score by remember(post._id) { PostRepo.getPostScoreLiveData(post._id) }.observeAsState(null)
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // The player starts shown; the flag has no remember key, so it is kept when post
                // changes.
                val showPlayer = remember { mutableStateOf(true) }
                PostCover(post, 200f)
                Spacer(Modifier.height(20.dp))
                StyledText(
                    post.dname(),
                    TextStyle.TitleSmallB,
                    color = ColorPalette.MaterialColors.black,
                )
                // Falls back to 100 when there is no score or its extras is null: extras 7 reads
                // "7 times Set", and no score reads "100 times Set".
                StyledText(
                    text = "${score?.extras ?: 100L} times Set",
                    TextStyle.LabelSmallC,
                    color = ColorPalette.MaterialColors.black,
                )
                Spacer(Modifier.height(24.dp))
                // The like, share and views row appears only after the score has loaded.
                score?.let { postScore ->
                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Spacer(Modifier.height(24.dp))
                        Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
                            LikeBox(post, postScore)
                        }
                        Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
                            SharesStat(postScore, post._id)
                        }
                        Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
                            ViewsStat(postScore)
                        }
                        Spacer(Modifier.height(24.dp))
                    }
                }
                Box(Modifier.size(200.dp)) {
                    post.let {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Spacer(Modifier.height(32.dp))
                            // Raw drawable resource ids for the shown and hidden player states
                            val icon = if (showPlayer.value) R.drawable.pause else R.drawable.play
                            // The icon and both toggle actions share showPlayer, so the pause icon
                            // appears while the player is meant to be shown.
                            ContextIcon(IconActionItem(icon, remember { FlagToggleAction(showPlayer, 0) }))
                            // Audio is composed only while the local flag is on and the screen
                            // does not report the player hidden.
                            if (showPlayer.value && !isPlayerHidden()) {
                                playPostAudio(it, 1, remember { FlagToggleAction(showPlayer, 1) })
                            }
                            Spacer(Modifier.height(32.dp))
                            Box(Modifier.padding(horizontal = 32.dp)) {
                                setRingtoneButton(ringtoneExtra, it, ButtonConf.Primary, "ringtone")
                            }
                        }
                        // The constant key true makes the effect run once when this Box enters
                        // composition; later recompositions, even with a new post, do not restart
                        // it.
                        LaunchedEffect(
                            true,
                            remember(this@postDetailContent, it) {
                                PostShownEffect(this@postDetailContent, it)
                            },
                        )
                    }
                }
                Spacer(Modifier.height(60.dp))
            }
        }
    }
}
