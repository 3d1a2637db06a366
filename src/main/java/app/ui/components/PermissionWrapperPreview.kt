/*
 * Renders PermissionGate with the given state, passing the message text as permissionString and an
 * empty granted-contents lambda.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
private fun PermissionWrapperPreview(
    message: String,
    icon: Boolean,
    permission: MutableState<PermissionRequestState>,
) {
    PermissionGate(
        permissionState = permission,
        permissionString = message,
        grantedContents = {},
    )
}
