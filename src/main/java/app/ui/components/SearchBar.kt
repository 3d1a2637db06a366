/*
 * Draws a rounded search field for screens that extend UserScreen. SearchBar is a controlled
 * input: it shows the text passed in and hands every edit to onChange, so the caller must store
 * the new value and pass it back. A single FocusRequester is shared between the search icon and
 * the text field, so tapping the icon moves focus into the field. A hint is drawn over the empty
 * field, and a clear icon at the end calls goBack instead of emptying the text.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle as FieldTextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalriza.sanatan.R
import app.screen.DialogComponentType
import app.screen.UserScreen
import app.audio.playback.ColorPalette.AccentColors
import app.audio.playback.ColorPalette
import app.audio.playback.GradientBrushes
import app.audio.playback.clickable

val VOICE_TEXT_TAG = DialogComponentType("VOICE_TEXT_DIALOG")

@Composable
fun SearchIcon(focusRequester: FocusRequester, valueChange: (String) -> Unit) {
    val keyboard = LocalSoftwareKeyboardController.current
    
    Image(
        painterResource(R.drawable.ic_search),
        contentDescription = "Search",
        modifier = Modifier
            .size(24.dp)
            .clickable {
                // Tapping the icon moves focus into the text field, because SearchBar gives this
                // icon and the field the same FocusRequester.
                focusRequester.requestFocus()
            },
        colorFilter = ColorFilter.tint(ColorPalette.onPrimaryColor)
    )
}

/**
 * This is an extension on UserScreen so that the click handler can call goBack.
 */
@Composable
fun UserScreen.ClearAction() {
    // Tapping this goes back and does not call onChange, so the text itself is not reset here.
    ContextIcon(
        ActionButton(
            R.drawable.ic_clear,
            GradientBrushes.fadeBrush(1f, ColorPalette.onPrimaryColor),
            24.dp,
            onClick = { goBack() }
        )
    )
}

@Composable
fun UserScreen.SearchBar(
    hint: String,
    text: String,
    onChange: (String) -> Unit
) {
    // Remembered so that the icon and the field keep pointing at the same requester across
    // recompositions.
    val focusRequester = remember { FocusRequester() }
    
    // The 12 dp vertical padding comes before the height and background, so it adds space outside
    // the 50 dp pill rather than shrinking it.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp)
            .height(50.dp)
            .background(ColorPalette.MaterialColors.pewter, CircleShape)
            .border(1.dp, ColorPalette.MaterialColors.pewter, CircleShape),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(Modifier.size(16.dp))

        SearchIcon(focusRequester, onChange)

        Spacer(Modifier.size(8.dp))

        // The weight lets the field take all the width left after the spacers, the search icon and
        // the clear icon.
        Box(
            modifier = Modifier.weight(1f),
        ) {
            // The field only shows what the caller passes back in text; if onChange does not store
            // the new value, typed characters do not appear.
            BasicTextField(
                value = text,
                onValueChange = onChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .onFocusChanged { }
                    .focusRequester(focusRequester),
                textStyle = FieldTextStyle(
                    color = ColorPalette.textColor,
                    fontSize = 18.sp,
                    fontFamily = FontFamilies.fontRegular
                ),
                singleLine = true,
                cursorBrush = Brush.verticalGradient(listOf(AccentColors.rose, AccentColors.rose))
            )
            // The hint sits in the same Box on top of the field and is drawn only while text is
            // empty, so it disappears on the first stored character.
            if (text == "") {
                StyledText(
                    text = hint,
                    style = TextStyle.TitleSmallB,
                    color = ColorPalette.hintColor
                )
            }
        }

        // Placed after the weighted Box, so it stays pinned at the right end however long the text
        // is.
        ClearAction()

        LaunchedEffect(true) {
            if (text == "") {
            }
        }

        Spacer(Modifier.size(16.dp))
    }
}
