/*
 * Adds a click handler with no visual press indication to a modifier, and passes x to
 * pressState.onClick on each click.
 */
package app.audio.playback

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class InteractionModifier(
    val w: MutableInteractionSource,
    val x: () -> Unit,
) {
    @Composable
    operator fun invoke(j: Modifier): Modifier {
        val pressState = rememberPressState()
        // Remembered, so the click lambda is rebuilt only when pressState or x changes; w still
        // receives press interactions even though indication is null.
        val interactionSource = remember(pressState, x) { { pressState.onClick(x) } }
        return j.then(Modifier.clickable(interactionSource = w, indication = null, onClick = interactionSource))
    }
}
