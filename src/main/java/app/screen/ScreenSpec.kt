package app.screen

import androidx.compose.runtime.Composable
import app.animation.SdkConfigBase

/**
 * Every screen passes BackgroundComponentType.DEFAULT to its base config.
 */
class ScreenSpec(
    val content: @Composable () -> Unit
) : SdkConfigBase(BackgroundComponentType.DEFAULT) {
}
