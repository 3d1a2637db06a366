/*
 * Pairs an overlay key with content that receives an OverlayItem.
 */
package app.screen

import androidx.compose.runtime.Composable

class OverlaySpec(
    type: OverlayComponentType,
    val content: @Composable (OverlayItem) -> Unit
) : ComponentSpec(type) {



}
