/*
 * Draws each overlay named in the shared list, in list order, each inside its own full-size Box at
 * z-index 4. Reading the state's value makes a change to the list recompose this call.
 */
package app.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex

@Composable
fun renderOverlayList(
    overlayName: MutableState<List<OverlayComponentType>>,
    overlays: Map<ComponentType, OverlaySpec>
) {
    overlayName.value.forEach { name ->
        val spec = overlays[name]
        // A name with no spec is skipped silently. A name listed twice composes its overlay twice.
        spec ?.content ?.let {
            Box(modifier = Modifier.fillMaxSize().zIndex(4f)) {
                it(DefaultOverlayItem())
            }
        }
    }
}
