package app.screen

import androidx.compose.runtime.Composable
import app.animation.SdkConfigBase

/**
 * Content receives an OverlayItem. renderOverlayList passes a new DefaultOverlayItem.
 */
class OverlaySpec(
    type: OverlayComponentType,
    val content: @Composable (OverlayItem) -> Unit
) : SdkConfigBase(type) {



}
