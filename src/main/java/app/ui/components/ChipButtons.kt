/*
 * Two circular chip buttons built on the same pattern. A remembered interaction source yields a
 * pressed state. That state and `enabled` choose a target alpha, which is animated and applied to
 * the whole chip. Clicks pass through a guard lambda that drops them while loading or disabled.
 * While loading, the label row is made fully transparent but stays laid out, so the chip keeps its
 * width, and a loading animation is drawn over it in the same centered box.
 */
package app.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.audio.playback.clickableWithInteraction
import app.audio.playback.foregroundBrush
import androidx.compose.foundation.shape.CircleShape

/**
 * Full-size chip that takes its border and text brushes, background and horizontal padding from
 * `conf`, with a 2 dp border and `LabelLargeD` text.
 */
@Composable
internal fun ChipButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    @DrawableRes icon: Int? = null,
    loading: Boolean = false,
    conf: ButtonConf = ButtonConf.Tertiary,
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val pressed = interactionSource.collectIsPressedAsState()
    // The `when` order decides ties: disabled and pressed at the same time gives 0.3, not 0.6. The
    // value is recomputed only when `pressed` or `enabled` changes.
    val backGroundAlpha = remember(pressed.value, enabled) {
        when {
            enabled.not() -> 0.3f
            pressed.value -> 0.6f
            else -> 1f
        }
    }
    // The alpha eases toward the new target instead of jumping, so a press fades 1 → 0.6 and a
    // release fades back.
    val animatedAlpha by animateFloatAsState(targetValue = backGroundAlpha)
    // Clicks are ignored while disabled or loading
    val clickAction = remember(loading, enabled, onClick) {
        {
            if (!loading && enabled) {
                onClick()
            }
        }
    }

    // `alpha` comes first, so it dims background, border and content together. `clip` comes before
    // `clickableWithInteraction`, so whatever later modifiers draw is cut to the circle.
    Box(
        modifier = modifier
            .alpha(animatedAlpha)
            .background(
                brush = conf.backGroundBrush,
                shape = CircleShape
            )
            .border(
                width = 2.dp,
                brush = conf.borderBrush,
                shape = CircleShape
            )
            .clip(CircleShape)
            .clickableWithInteraction(interactionSource, clickAction),
        contentAlignment = Alignment.Center
    ) {
        // The inner `Box` centers both the label row and the loading animation, so the animation
        // sits over the hidden label.
        Box(
            modifier = Modifier.padding(horizontal = conf.horizontalPadding),
            contentAlignment = Alignment.Center
        ) {
            // Alpha 0 hides the label without removing it from layout, so switching to loading
            // does not resize the chip.
            Row(
                modifier = Modifier
                    .alpha(if (loading) 0f else 1f)
                    .padding(vertical = 12.dp)
                    .foregroundBrush(conf.textBrush)
            ) {
                // With an icon, the row gets a 24 dp image plus an 8 dp gap before the text. The
                // icon reuses `text` as its content description.
                if (icon != null) {
                    Image(
                        modifier = Modifier.size(24.dp).align(Alignment.CenterVertically),
                        painter = painterResource(icon),
                        contentDescription = text
                    )
                    Spacer(modifier = Modifier.size(8.dp))
                }
                // One line with no soft wrap keeps the chip a single pill height however long the
                // text is.
                StyledText(
                    text = text,
                    style = TextStyle.LabelLargeD,
                    maxLines = 1,
                    softWrap = false
                )
            }
            // Shown only while loading, drawn over the transparent row. This chip passes
            // `baseOffset` 32, the compact one 24.
            if (loading) {
                AnimatedTextButton(
                    baseOffset = 32f
                )
            }
        }
    }
}

/**
 * Same press, disable and loading behavior as `ChipButton`, but with a 1 dp border, fixed 24 dp
 * horizontal padding, 10 dp vertical padding and `BodyMediumC` text.
 */
@Composable
fun CompactChipButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    @DrawableRes icon: Int? = null,
    loading: Boolean = false,
    conf: ButtonConf = ButtonConf.Tertiary,
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val pressed = interactionSource.collectIsPressedAsState()
    // Disabled takes precedence over pressed: 0.3 while disabled, 0.6 while pressed, otherwise 1.
    val backGroundAlpha = remember(pressed.value, enabled) {
        when {
            enabled.not() -> 0.3f
            pressed.value -> 0.6f
            else -> 1f
        }
    }
    val animatedAlpha by animateFloatAsState(targetValue = backGroundAlpha)
    // Clicks are ignored while disabled or loading
    val clickAction = remember(loading, enabled, onClick) {
        {
            if (!loading && enabled) {
                onClick()
            }
        }
    }

    Box(
        modifier = modifier
            .alpha(animatedAlpha)
            .background(
                brush = conf.backGroundBrush,
                shape = CircleShape
            )
            .border(
                width = 1.dp,
                brush = conf.borderBrush,
                shape = CircleShape
            )
            .clip(CircleShape)
            .clickableWithInteraction(interactionSource, clickAction),
        contentAlignment = Alignment.Center
    ) {
        // The horizontal padding is fixed here and does not read `conf.horizontalPadding`, unlike
        // `ChipButton`.
        Box(
            modifier = Modifier.padding(horizontal = 24.dp),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier
                    .alpha(if (loading) 0f else 1f)
                    .padding(vertical = 10.dp)
                    .foregroundBrush(conf.textBrush)
            ) {
                if (icon != null) {
                    Image(
                        modifier = Modifier.size(24.dp).align(Alignment.CenterVertically),
                        painter = painterResource(icon),
                        contentDescription = text
                    )
                    Spacer(modifier = Modifier.size(8.dp))
                }
                StyledText(
                    text = text,
                    style = TextStyle.BodyMediumC,
                    maxLines = 1,
                    softWrap = false
                )
            }
            if (loading) {
                AnimatedTextButton(
                    baseOffset = 24f
                )
            }
        }
    }
}
