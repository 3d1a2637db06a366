package app.audio.playback

import androidx.compose.foundation.a
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class InteractionModifier(
    val w: h1.i_2,
    val x: () -> Unit,
) {
    @Composable
    operator fun invoke(j: Modifier): Modifier {
        val pressState = rememberPressState()
        // Keyed on pressState and x, so the click wrapper is rebuilt only when one of them
        // changes.
        val interactionSource = remember(pressState, x) { { pressState.onClick(x) } }
        // then keeps the caller's modifiers ahead of this one.
        return j.then(Modifier.Companion.a(w, interactionSource))
    }
}
