/*
 * Builds a click modifier that shows no indication. Its handler stamps the remembered press
 * state's time before it runs the callback.
 */
package app.audio.playback

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.foundation.clickable

class ClickableComposedModifier(private val onClick: () -> Unit) {
    @Composable
    operator fun invoke(
        modifier: Modifier
    ): Modifier {
        val pressState = rememberPressState()
        val interactionSource = remember { MutableInteractionSource() }
        // Click handler, recreated only when the press state or the callback changes
        val onClickState = remember(pressState, onClick) {
            {
                // The time is stamped before onClick here, while PressState.onClick stamps it only
                // after its event has run.
                pressState.timeMillis = System.currentTimeMillis()
                onClick()
            }
        }

        val clickableModifier = Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClickState
        )

        return modifier.then(clickableModifier)
    }
}
