/*
 * Shows the permission-denied content for a message and icon flag. Its click handler, remembered
 * per state object, sets the state to GRANTED directly without asking the system.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
private fun PermissionWrapperContent(
    message: String,
    icon: Boolean,
    permission: MutableState<PermissionRequestState>,
) {
    PermissionDeniedContent(
        message,
        icon,
        onClick =
            remember(permission) {
                {
                    permission.value = PermissionRequestState.GRANTED
                }
            },
    )
}
