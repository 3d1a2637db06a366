package app.screen

import androidx.compose.runtime.Composable

// Pairs a bottom sheet component type with its content
class ComponentSlot(
    type: BottomSheetComponentType,
    val  content: @Composable BottomSheetScope.() -> Unit
) : ComponentSpec(type)
