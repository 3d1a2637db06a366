package app.audio.playback

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.graphicsLayer

/**
 * Paints brush over the content drawn so far (SrcAtop), so text and icons take the brush's colours.
 */
fun Modifier.foregroundBrush(brush: Brush): Modifier {

    // Alpha 0.99 puts the content in its own layer, so the brush covers only what was drawn.
    val clipModifier = Modifier.graphicsLayer { alpha = 0.99f }

    return this.then(
        clipModifier.drawWithContent {
            drawContent()
            drawRect(brush, blendMode = BlendMode.SrcAtop)
        }
    )
}

@Composable
fun rememberPressState(): PressState {
    // The key never changes, so one PressState lasts for the caller's whole composition.
    return androidx.compose.runtime.remember(300L) { PressState() }
}

fun Modifier.clickableWithInteraction(
    interactionSource: MutableInteractionSource,
    onClick: () -> Unit
): Modifier {

    val composedFunction =
        InteractionModifier(
            interactionSource,
            onClick
        )

    return this.composed { composedFunction.invoke(this) }
}

fun Modifier.clickable(onClick: () -> Unit): Modifier {

    val composedFunction =
        ClickableComposedModifier(onClick)

    // composed defers building until the modifier is applied, so the remember calls inside invoke
    // run per element.
    return this.composed { composedFunction.invoke(this) }
}
