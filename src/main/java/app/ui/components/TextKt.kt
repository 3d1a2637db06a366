/*
 * Thin wrappers over Compose text primitives that take the app's TextConf style and copy its
 * fontSize, fontFamily, letterSpacing and lineHeight into a Compose TextStyle, with color and
 * alignment given per call. Each truncates with an ellipsis once maxLines is reached; where
 * maxLines has a default, it is Int.MAX_VALUE, so nothing is cut.
 */
package app.ui.components

import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import app.audio.playback.ColorPalette
import app.audio.playback.ColorUtils
import app.ui.components.TextStyle as TextConf

/**
 * Renders through ClickableText, whose onClick receives the character offset under the tap, for
 * example 0 for the first character; unlike the other two wrappers, it sets no font-padding
 * option.
 */
@Composable
fun ClickableStyledText(
    text: AnnotatedString,
    style: TextConf,
    modifier: Modifier,
    color: Color,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign,
    onClick: (Int) -> Unit
) {

    ClickableText(
        text = text,
        modifier = modifier,
        style = TextStyle(
            color = color,
            fontSize = style.fontSize,
            fontFamily = style.fontFamily,
            letterSpacing = style.letterSpacing,
            textAlign = textAlign,
            lineHeight = style.lineHeight
        ),
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        onClick = onClick
    )
}

/**
 * Takes the color as a Long and hands the layout result back through onTextLayout, which may be
 * null when no callback is wanted.
 */
@Composable
fun SelectableText(
    text: AnnotatedString,
    style: TextConf,
    modifier: Modifier,
    color: Long,
    maxLines: Int,
    textAlign: TextAlign = TextAlign.Start,
    includeFontPadding: Boolean = true,
    onTextLayout: ((TextLayoutResult) -> Unit)?
) {

    // The bits of the Long are reused unchanged as the ULong that Color(ULong) unpacks, so the
    // value passed in is read as a packed Compose Color value, the form that Color.value produces.
    BasicText(
        text = text,
        modifier = modifier,
        style = TextStyle(
            color = Color(color.toULong()),
            fontSize = style.fontSize,
            fontFamily = style.fontFamily,
            letterSpacing = style.letterSpacing,
            textAlign = textAlign,
            lineHeight = style.lineHeight,
            platformStyle = PlatformTextStyle(includeFontPadding = includeFontPadding)
        ),
        onTextLayout = onTextLayout,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines
    )
}

// @param hasShadow Draws a soft shadow below the text
// @param isStrikethrough Draws a line through the text
@Composable
fun StyledText(
    text: String,
    style: TextConf,
    modifier: Modifier = Modifier,
    color: Color = ColorPalette.MaterialColors.slate,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign = TextAlign.Start,
    hasShadow: Boolean = false,
    isStrikethrough: Boolean = false,
    includeFontPadding: Boolean = true,
    softWrap: Boolean = true
) {

    // Strikethrough and shadow are each null unless requested. The shadow is black passed through
    // ColorUtils.withAlpha with 0.25f, shifted 3 px down with blurRadius 0, so it draws without
    // blur. With softWrap false the text stays on one line and the ellipsis cuts it at the
    // available width.
    BasicText(
        text = text,
        modifier = modifier,
        style = TextStyle(
            color = color,
            fontSize = style.fontSize,
            fontFamily = style.fontFamily,
            letterSpacing = style.letterSpacing,
            textDecoration = if (isStrikethrough) TextDecoration.LineThrough else null,
            shadow = if (hasShadow) Shadow(
                color = ColorUtils.withAlpha(0.25f, ColorPalette.MaterialColors.black),
                offset = Offset(0f, 3f),
                blurRadius = 0f
            ) else null,
            textAlign = textAlign,
            lineHeight = style.lineHeight,
            platformStyle = PlatformTextStyle(includeFontPadding = includeFontPadding)
        ),
        softWrap = softWrap,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines
    )
}
