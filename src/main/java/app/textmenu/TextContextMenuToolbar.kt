/*
 * Installs an AndroidTextContextMenuToolbar as LocalContextMenuToolbar for the given content and
 * feeds it the coordinates of the wrapping Box. The Box writes its LayoutCoordinates into
 * remembered state after each global positioning. The toolbar reads that state through a lambda
 * only when it needs the selection rect, so it sees the latest layout. The toolbar is rebuilt
 * whenever the host view changes.
 */
package app.textmenu

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import app.contextmenu.LocalContextMenuToolbar

@Composable
fun ToolbarCompose(modifier: Modifier, content: @Composable () -> Unit) {
    ToolbarContent(modifier = modifier, content = content)
}

@Composable
fun ToolbarContent(modifier: Modifier, content: @Composable () -> Unit) {
    // Holds null until the first layout pass, which the selection provider then returns.
    val containerView = remember { mutableStateOf<LayoutCoordinates?>(null) }
    val toolbar = rememberToolbarProvider { containerView.value }
    CompositionLocalProvider(LocalContextMenuToolbar provides toolbar) {
        Box(modifier.onGloballyPositioned { containerView.value = it }) {
            content()
        }
    }
}

@Composable
fun rememberToolbarProvider(getView: () -> LayoutCoordinates?): AndroidTextContextMenuToolbar {
    val view = LocalView.current
    val toolbar = remember(view) { AndroidTextContextMenuToolbar(view, null, getView) }
    // Finishes any still-open action mode when the toolbar leaves composition or is replaced for a
    // new view.
    DisposableEffect(toolbar) {
        onDispose {
            toolbar.actionMode?.finish()
        }
    }
    return toolbar
}
