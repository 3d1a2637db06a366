/*
 * Draws a screen's background, main component and bottom sheet from maps keyed by ComponentType,
 * each slot's state value choosing the entry to show. Background and main content are a plain
 * lookup and invoke. The sheet is open whenever its type has an entry; the backdrop tap, the back
 * handler and the drag release all write NONE into the same MutableState, so the lookup fails and
 * the sheet hides. The drag offset is summed in pixels and mirrored in dp for the offset modifier.
 */
package app.screen

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.audio.playback.ColorPalette
import app.audio.playback.ColorPalette.MaterialColors

/** Receiver handed to every bottom sheet content. */
private object SheetScope : BottomSheetScope

/** Draws the background registered under the state's type; an unknown type draws nothing. */
@Composable
fun State<BackgroundComponentType>.showItemContent(items: Map<ComponentType, ScreenSpec>) {
    items[value]?.content?.invoke(DefaultComponent())
}

/** Draws the main component registered under the state's type; an unknown type draws nothing. */
@Composable
fun State<MainComponentType>.showPanels(panels: Map<ComponentType, DialogSpec>) {
    panels[value]?.content?.invoke(DefaultDialogTrigger)
}

/**
 * Shows the sheet registered under the state's type from the bottom over a tinted backdrop; a tap
 * on the backdrop, back, or a drag down past 100dp sets NONE, which closes it. dark gives the
 * sheet the dark surface of a dark screen.
 */
@Composable
fun MutableState<BottomSheetComponentType>.showBottomSheet(sheets: Map<ComponentType, ComponentSlot>, dark: Boolean) {
    val state = this
    // A type missing from sheets counts as closed, so setting NONE closes the sheet as long as
    // sheets holds no NONE entry.
    val open = sheets.containsKey(value)
    val onDismiss = { state.value = BottomSheetComponentType.NONE }
    // Back is intercepted only while the sheet is open; otherwise it falls through to other
    // handlers.
    BackHandler(open, onDismiss)
    // zIndex 5 lifts the sheet and backdrop over siblings drawn with a lower index.
    AnimatedVisibility(open, Modifier.zIndex(5f), enter = fadeIn(), exit = fadeOut()) {
        // The backdrop shows no ripple, and any tap on it dismisses.
        Box(
            Modifier.fillMaxSize()
                .background(ColorPalette.mutedColor)
                .clickable(remember { MutableInteractionSource() }, null, onClick = onDismiss),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Remembered inside AnimatedVisibility, so the drag offset starts from zero each time
            // the sheet opens again.
            val offset = remember { mutableStateOf(0.dp) }
            val sheetState = remember { mutableFloatStateOf(0f) }
            val density = LocalDensity.current
            // Created once with the first onDismiss, offset and sheetState; it is called with the
            // drag scope and the release velocity when a drag stops.
            val dragCallback = remember { BottomSheetDragCallback(onDismiss, offset, sheetState) }
            // The sheet can take at most 90% of the height and rests at the bottom.
            Box(Modifier.fillMaxWidth().fillMaxHeight(0.9f), contentAlignment = Alignment.BottomCenter) {
                // The column slides in from below by its own height and back out on close, while
                // the backdrop only fades.
                Column(
                    Modifier.fillMaxWidth()
                        .offset(y = offset.value)
                        .animateEnterExit(enter = slideInVertically { it }, exit = slideOutVertically { it })
                        .background(
                            if (dark) MaterialColors.slate else MaterialColors.snow,
                            RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
                        )
                        // Taps on the sheet stay on the sheet.
                        .clickable(remember { MutableInteractionSource() }, null) {}
                        .draggable(
                            rememberDraggableState { delta ->
                                sheetState.floatValue = (sheetState.floatValue + delta).coerceAtLeast(0f)
                                // Downward deltas are positive and the sum is clamped at 0 so the
                                // sheet cannot rise above its rest place, e.g. +40px then -60px
                                // gives 0, not -20.
                                offset.value = with(density) { sheetState.floatValue.toDp() }
                            },
                            Orientation.Vertical,
                            onDragStopped = { velocity -> dragCallback(this, velocity) }
                        )
                ) {
                    // Switching from one sheet type to another fades between their contents inside
                    // the same sheet.
                    Crossfade(state.value, label = "BottomSheet") { kind ->
                        sheets[kind]?.content?.invoke(SheetScope)
                    }
                }
            }
        }
    }
}
