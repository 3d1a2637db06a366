/*
 * Chat input widgets: a tappable tinted icon, a send button built on it, and a text field that
 * keeps its own TextFieldValue so it can track the cursor. The field takes text from two places:
 * the value parameter, which replaces the whole text, and extraValue, a shared MutableState used
 * as a one-shot command that inserts text or deletes one character at the cursor. Every edit,
 * typed or injected, is reported through onTextChange.
 */
package app.chat.input

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.audio.playback.ColorPalette.MaterialColors
import app.audio.playback.ColorPalette.SaffronColors
import app.ui.components.TextStyle as TextConf
import com.dalriza.sanatan.R

@Composable
fun ChatIcon(icon: Int, tint: Color = MaterialColors.steel, onClick: () -> Unit) {
    // The 48x40 dp clickable box gives a larger touch target than the 24 dp image centred inside
    // it.
    Box(
        modifier = Modifier
            .clickable(onClick = onClick)
            .size(48.dp, 40.dp),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = icon),
            contentDescription = "ChatIcon",
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(tint)
        )
    }
}

@Composable
fun ChatInputBox(
    value: String,
    onTextChange: (String) -> Unit,
    extraValue: MutableState<String>,
    focusRequester: FocusRequester,
    modifier: Modifier = Modifier
) {
    var isFocused by remember { mutableStateOf(false) }
    // remember uses value only as the starting text; later changes to value arrive through the
    // LaunchedEffect below.
    var textState by remember { mutableStateOf(TextFieldValue(value)) }

    // An external text change puts the cursor at the end of the new text.
    LaunchedEffect(value) {
        // When value is just the text this field reported through onTextChange, the texts match,
        // so the cursor the user placed is left alone.
        if (textState.text != value) {
            val newSelection = value.length
            textState = textState.copy(text = value, selection = TextRange(newSelection))
        }
    }

    // extraValue carries text to insert at the cursor; "\b" deletes the character before it.
    LaunchedEffect(extraValue.value) {
        // An empty string is the idle state, restored after each command, so the rerun caused by
        // that reset does nothing.
        if (extraValue.value.isNotEmpty()) {
            var newValue = textState

            if (extraValue.value == "\b") {
                // Only selection.start is used, so a selected range is not removed; the character
                // before its start is deleted. Example: "ab😀" with the cursor at 4 has a surrogate
                // pair at 2 and 3, so deleteStart is 2, giving "ab" with the cursor at 2.
                val cursorPos = newValue.selection.start
                if (cursorPos > 0) {
                    val deleteStart = if (cursorPos >= 2 && Character.isSurrogatePair(newValue.text[cursorPos - 2], newValue.text[cursorPos - 1])) cursorPos - 2 else cursorPos - 1
                    val textBefore = newValue.text.substring(0, deleteStart)
                    val textAfter = newValue.text.substring(cursorPos)
                    newValue = newValue.copy(text = textBefore + textAfter, selection = TextRange(deleteStart, deleteStart))
                }
            } else {
                // Text goes in at the selection start and the cursor moves past it; "hello" with
                // the cursor at 2 plus "XY" gives "heXYllo" with the cursor at 4.
                val cursorPos = newValue.selection.start
                newValue = newValue.copy(
                    text = newValue.text.substring(0, cursorPos) + extraValue.value + newValue.text.substring(cursorPos),
                    selection = TextRange(cursorPos + extraValue.value.length, cursorPos + extraValue.value.length)
                )
            }

            textState = newValue
            onTextChange(newValue.text)
            // Clearing the command lets the same string, such as another "\b", be sent again and
            // trigger the effect.
            extraValue.value = ""
        }
    }

    // onValueChange stores the new state before reporting it, so typing keeps its cursor and the
    // value effect finds equal text.
    BasicTextField(
        value = textState,
        onValueChange = {
            textState = it
            onTextChange(it.text)
        },
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 32.dp)
            .focusRequester(focusRequester)
            .onFocusChanged { isFocused = it.isFocused },
        textStyle = TextStyle(
            color = MaterialColors.white,
            fontSize = TextConf.LabelSmallD.fontSize,
            fontFamily = TextConf.LabelSmallD.fontFamily,
            lineHeight = TextConf.LabelSmallD.lineHeight
        ),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
        maxLines = 4,
        cursorBrush = SolidColor(SaffronColors.saffronGlow)
    )
}

@Composable
fun SendButton(onClick: () -> Unit) {
    ChatIcon(icon = R.drawable.ic_check, tint = SaffronColors.saffronGlow, onClick = onClick)
}
