/*
 * Draws a controlled text input: an optional label, a fixed 8 dp gap, then a bordered white row
 * holding the leading icon, a text field with a placeholder behind it, and the trailing icon. The
 * caller owns the text through value and onValueChange. The composable keeps only its own focus
 * flag, which the field's focus callback sets and the border color reads. Focus can be requested
 * once when the field first appears.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.audio.playback.ColorPalette
import app.ui.components.TextStyle as TextConf

/**
 * The modifier parameter is applied to the inner BasicTextField, not the outer Column, so callers
 * size or decorate the editable area rather than the whole block. Passing a focusRequester lets
 * the caller move focus later; otherwise a remembered one is used.
 */
@Composable
fun LabeledTextField(
    value: TextFieldValue,
    modifier: Modifier = Modifier,
    label: String = "",
    placeholder: String = "",
    maxLines: Int = 1,
    keyboardType: KeyboardType = KeyboardType.Text,
    focusRequester: FocusRequester = remember { FocusRequester() },
    leadingIcon: @Composable () -> Unit = {},
    trailingIcon: @Composable () -> Unit = {},
    autoFocus: Boolean = false,
    cornerRadius: Dp = 8.dp,
    horizontalPadding: Dp = 16.dp,
    minHeight: Dp = 56.dp,
    onValueChange: (TextFieldValue) -> Unit
) {
    // This flag starts false and lives only in this composable; changing it recomposes the border,
    // which is saffronGlow while focused and fog otherwise.
    var isFocused by remember { mutableStateOf(false) }

    // The outer Column gets a fresh Modifier carrying only horizontalPadding, so with the default
    // 16 dp the label and the box are inset alike.
    Column(modifier = Modifier.padding(horizontal = horizontalPadding)) {
        // Label above the input field
        if (label.isNotEmpty()) {
            StyledText(
                text = label,
                style = TextConf.LabelMediumD,
                color = ColorPalette.MaterialColors.slate
            )
        }

        // The spacer is added even when the label is empty, so the box always sits at least 8 dp
        // below the top.
        Spacer(modifier = Modifier.height(8.dp))

        // Input field container
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = minHeight)
                .border(
                    width = 1.dp,
                    color = if (isFocused) ColorPalette.SaffronColors.saffronGlow else ColorPalette.MaterialColors.fog,
                    shape = RoundedCornerShape(cornerRadius)
                )
                .background(
                    ColorPalette.MaterialColors.white,
                    RoundedCornerShape(cornerRadius)
                )
                .padding(
                    horizontal = 16.dp,
                    vertical = 8.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Leading icon
            leadingIcon()

            // Box stacks its children in order, so the placeholder is drawn first and the text
            // field on top of it. singleLine comes from maxLines: the default 1 keeps input on one
            // line, while 3 allows wrapping up to three lines.
            Box {
                // Placeholder
                if (value.text.isEmpty() && placeholder.isNotEmpty()) {
                    // The placeholder shows only while value.text is empty and a placeholder was
                    // given, so typing one character removes it on the next recomposition.
                    StyledText(
                        text = placeholder,
                        style = TextConf.BodyMediumC,
                        color = ColorPalette.SaffronColors.saffronGlow
                    )
                }

                // Input field with focus handling
                BasicTextField(
                    value = value,
                    onValueChange = onValueChange,
                    modifier = modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester)
                        .onFocusChanged { isFocused = it.isFocused },
                    textStyle = TextStyle(
                        color = ColorPalette.MaterialColors.slate,
                        fontSize = TextConf.BodyMediumC.fontSize,
                        fontFamily = TextConf.BodyMediumC.fontFamily,
                        lineHeight = TextConf.BodyMediumC.lineHeight
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
                    singleLine = maxLines == 1,
                    maxLines = maxLines,
                    cursorBrush = SolidColor(ColorPalette.SaffronColors.saffronGlow)
                )
            }

            // Trailing icon
            trailingIcon()
        }
    }

    // Requests focus once when the field is shown, if asked to
    LaunchedEffect(true) {
        // The effect key is constant, so this runs once when the field enters composition;
        // autoFocus is read then, and later changes to it do not repeat the request.
        if (autoFocus) {
            // Effects run after composition is applied, so the focusRequester modifier on
            // BasicTextField is already attached when focus is requested.
            focusRequester.requestFocus()
        }
    }
}
