package app.screen

import androidx.compose.runtime.internal.ComposableLambda
import app.animation.SdkConfigBase

// Pairs a bottom sheet component type with its content
class ComponentSlot(
    type: BottomSheetComponentType,
    val  content: ComposableLambda
) : SdkConfigBase(type)
