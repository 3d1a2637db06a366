/*
 * Suspend helper that requests focus only when `focused` is true; false does nothing.
 */
package app.ui.components

import androidx.compose.ui.focus.FocusRequester

internal suspend fun TextInputFocusEffect(
    focused: Boolean,
    focusRequester: FocusRequester
) {
    if (focused) {
        focusRequester.requestFocus()
    }
}
