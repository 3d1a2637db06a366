/*
 * Builds a screen's ScreenState from remembered slot states, so the same slots persist across
 * recompositions. Every slot but the overlay uses rememberSaveable and is restored after
 * recreation; the overlay list is only remembered and starts empty again. ScreenFactory just
 * forwards to the top-level function so it can be reached through an object.
 */
package app.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable

/**
 * The state a screen is built on: the screen's name, then each slot at its first entry (top bar,
 * background and main component DEFAULT, no bottom sheet, dialog or overlay), system bars padded.
 * The slot keys are Parcelable, so they survive the back stack.
 */
@Composable
fun rememberScreenState(name: String): ScreenState = ScreenState(
    name = rememberSaveable { mutableStateOf(name) },
    topBar = rememberSaveable { mutableStateOf(TopBarComponentType.DEFAULT) },
    background = rememberSaveable { mutableStateOf(BackgroundComponentType.DEFAULT) },
    dialog = rememberSaveable { mutableStateOf(DialogComponentType.NONE) },
    bottomSheet = rememberSaveable { mutableStateOf(BottomSheetComponentType.NONE) },
    screen = rememberSaveable { mutableStateOf(MainComponentType.defaultType) },
    overlay = remember { mutableStateOf(emptyList()) },
    safeArea = rememberSaveable { mutableStateOf(true) }
)

/**
 * The call inside is package-qualified so it reaches the top-level function and not this member
 * itself.
 */
object ScreenFactory {
    @Composable
    fun rememberScreenState(name: String): ScreenState = app.screen.rememberScreenState(name)
}
