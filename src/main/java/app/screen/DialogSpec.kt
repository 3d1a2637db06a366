/*
 * Pairs MainComponentScope content with a MainComponentType. The secondary constructor uses
 * MainComponentType.defaultType as the type.
 */
package app.screen

import androidx.compose.runtime.Composable

class DialogSpec(
    type: MainComponentType,
    val content: @Composable MainComponentScope.() -> Unit
) : ComponentSpec(type) {

    constructor(
        content: @Composable MainComponentScope.() -> Unit
    ) : this(
        type = MainComponentType.defaultType,
        content = content
    )

}
