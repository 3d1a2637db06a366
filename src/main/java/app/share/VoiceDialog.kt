/*
 * Runs voice search inside microphone permission handling: it creates an Android SpeechRecognizer
 * and starts listening once with a free-form language model. handleResult, given to
 * SpeechResultListener, writes recognized text into a shared text state. When listening stops,
 * handleStopped runs DelayedResultCallback, which sets the shared processing flag and passes the
 * text to onAudio. MicAnimation only reads these two states: it shows the prompt and example until
 * text arrives, and swaps the pulsing mic for a processing image once processing is set.
 */
package app.share

import com.dalriza.sanatan.R
import android.content.Intent
import android.speech.SpeechRecognizer
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.repeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dalriza.sanatan.data.SearchPageExtra
import app.screen.DialogComponentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.audio.playback.ColorPalette
import app.ui.components.CachingImage
import app.ui.components.ContextIcon
import app.ui.components.IconActionItem
import app.ui.components.SpeechResultListener
import app.ui.components.PermissionRequestEntry
import app.ui.components.StyledText
import app.ui.components.TextStyle

const val micIdle = 0

private val voiceToText = DialogComponentType("VOICE_TO_TEXT")

/**
 * Draws the mic area from two read-only inputs: text chooses between the prompt pair and the
 * recognized text, and processing chooses between the pulsing mic and the processing image.
 */
@Composable
fun MicAnimation(extra: SearchPageExtra, text: String, processing: Boolean) {
    // Target size for the pulse; it starts at 64 dp, the button size, so nothing pulses until the
    // effect below raises it.
    val initialWidth = remember {
      mutableStateOf(
          64.dp
      )
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        // Sized to the pulse's largest value, 96 dp, so the growing circle never shifts the
        // surrounding layout.
        Box(
            modifier = Modifier.size(96.dp),
            contentAlignment = Alignment.Center
        ) {
            // Pulses between the current and the target size
            val animatedSize = animateDpAsState(
                                   targetValue = initialWidth.value,
                                   animationSpec = repeatable(
                                                       iterations = 100,
                                                       animation = tween(
                                                                       durationMillis = 500
                                                                   ),
                                                       repeatMode = RepeatMode.Reverse
                                                   ),
                                   label = ""
                               )
            // Processing is set true only by DelayedResultCallback after recognition stops; from
            // then the image replaces the circle and button.
            if (processing) {
                CachingImage(
                    R.raw.voice_processing
                )
            } else {
                Box(
                    modifier = Modifier
                        .size(animatedSize.value)
                        .background(ColorPalette.MaterialColors.ivory, CircleShape)
                )
                Box(
                    modifier = Modifier
                        .size(64.dp)
                        .border(1.dp, ColorPalette.MaterialColors.fog, CircleShape)
                        .background(ColorPalette.SaffronColors.saffronLight, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // A remembered empty lambda gives the icon a stable action across
                    // recompositions; tapping the mic does nothing.
                    val onClick = remember { {} }
                    ContextIcon(IconActionItem(R.drawable.ic_micro_phone, onClick))
                }
            }
        }
        // Empty text means nothing has been recognized yet, so the title and example from extra
        // are shown.
        if (text == "") {
            StyledText(
                text = extra.voice_search_title,
                style = TextStyle.TitleMediumB
            )
            StyledText(
                text = extra.voice_search_example,
                style = TextStyle.LabelSmallC,
                color = ColorPalette.MaterialColors.pewter
            )
        } else {
            StyledText(text, TextStyle.TitleMediumB)
            StyledText("", TextStyle.LabelSmallC, color = ColorPalette.MaterialColors.pewter)
        }
        Spacer(modifier = Modifier.height(40.dp))
    }
    // Runs once, since its key never changes; raising the target to 96 dp starts the pulse, which
    // with 100 reversing 500 ms iterations swings between 64 and 96 dp for about 50 seconds.
    LaunchedEffect(
        key1 = true,
        block = {
            initialWidth.value = 96.dp
        }
    )
}

@Composable
fun VoiceSearchDialog(
        extra: SearchPageExtra,
        onAudio: (String) -> Unit,
        ) {
    PermissionRequestEntry(
        permissionName = "Microphone",
        permissionString = "android.permission.RECORD_AUDIO",
        content = {
            val pattern = LocalContext.current
            val text = remember {
              // Latest recognized text, written by handleResult and read both by MicAnimation and
              // by DelayedResultCallback.
              mutableStateOf(
                  ""
              )
            }
            val processing = remember {
              // Set true by DelayedResultCallback when listening stops; nothing here resets it, so
              // the processing image stays up.
              mutableStateOf(
                  false
              )
            }
            val handleResult = remember {
                { str: String ->
                    text.value = str
                }
            }
            val handleStopped: () -> Unit = remember(onAudio) {
                {
                    // The main dispatcher is used because DelayedResultCallback writes Compose
                    // state and suspends for its delay, while the stop callback itself is a plain
                    // function.
                    CoroutineScope(Dispatchers.Main).launch {
                        DelayedResultCallback(onAudio, processing, text)()
                    }
                }
            }
            val value = remember(pattern, handleStopped) {
                // One recognizer is kept per context and stop handler, and its listener is given
                // both handleStopped and handleResult.
                SpeechRecognizer.createSpeechRecognizer(pattern).also {
                    it.setRecognitionListener(SpeechResultListener(handleStopped, handleResult))
                }
            }
            DisposableEffect(value) {
                onDispose {
                    // Releases the recognizer when the dialog leaves composition or a new
                    // recognizer replaces it.
                    value.destroy()
                }
            }
            LaunchedEffect(
                key1 = true,
                block = {
                    val voiceIntent = Intent("android.speech.action.RECOGNIZE_SPEECH")
                    voiceIntent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
                    value.startListening(voiceIntent)
                }
            )
            MicAnimation(extra, text.value, processing.value)
        }
    )
}
