package app.audio.playback

import W1.k_2
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.graphicsLayer
import app.actions.SaverSave
import app.book.ui.ListMapper

fun Modifier.background(brush: Brush): Modifier {

    val clipModifier = Modifier.graphicsLayer(
        SaverSave(11)
    )

    return this.then(
        k_2.b(
            clipModifier,
            ListMapper(6, brush)
        )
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
