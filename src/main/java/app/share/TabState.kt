/*
 * Pairs a tab label with observable offset and size, both zero until set, so measured layout can
 * drive recomposition.
 */
package app.share

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

internal data class TabState(
    val label: String,
    val offset: MutableState<Offset> = mutableStateOf(Offset.Zero),
    val size: MutableState<IntSize> = mutableStateOf(IntSize.Zero)
)
