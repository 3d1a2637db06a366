package app.screen

import androidx.compose.runtime.Composable
import app.animation.SdkConfigBase

class DialogSpec(
    type: MainComponentType,
    val content: @Composable () -> Unit
) : SdkConfigBase(type) {

    /**
     * Dialogs built without a type are registered under MainComponentType.defaultType.
     */
    constructor(
        content: @Composable () -> Unit
    ) : this(
        type = MainComponentType.defaultType,
        content = content
    )

}
