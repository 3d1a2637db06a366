package app.screen

import androidx.compose.runtime.Composable
import app.animation.SdkConfigBase

/**
 * Every bottom sheet passes TopBarComponentType.DEFAULT to its base config.
 */
class BottomSheetSpec(
    val content: @Composable () -> Unit
) : SdkConfigBase(TopBarComponentType.DEFAULT) {
}
