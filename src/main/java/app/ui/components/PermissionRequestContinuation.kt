/*
 * Checks a runtime permission and either records it as granted or starts the system request.
 * Calling the object reads the current status through ContextCompat. If the permission is not
 * granted, it launches the request and sets the state to REQUESTING, because the answer arrives
 * later through the launcher.
 */
package app.ui.components

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat

internal class PermissionRequestContinuation(
    private val state: MutableState<PermissionRequestState>,
    private val context: Context,
    private val permission: String,
    private val launcher: ManagedActivityResultLauncher<String, Boolean>,
) {
    suspend operator fun invoke() {
        val granted = ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
        state.value =
            if (granted) PermissionRequestState.GRANTED
            else {
                // The request is launched before the new state is assigned.
                launcher.launch(permission)
                PermissionRequestState.REQUESTING
            }
    }
}
