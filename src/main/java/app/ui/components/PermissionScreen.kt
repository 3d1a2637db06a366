/*
 * Shows content only after an Android runtime permission is granted, using a four-value state held
 * in one MutableState. PermissionRequestEntry creates that state at REQUEST and hands the same
 * object to PermissionGate and to the denied screen. PermissionGate checks the permission, asks
 * the system when it is missing, and then shows the granted or denied content depending on the
 * answer. The denied screen can open the app's system settings page, and coming back from that
 * page sets the state to REQUEST again, so the gate checks once more. This loop only works because
 * every part writes to that single shared state.
 */
package app.ui.components

import com.dalriza.sanatan.R
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.screen.DialogOption
import app.screen.DialogOptions
import app.audio.playback.ColorPalette
import app.audio.playback.GradientBrushes

@Composable
fun PermissionRequestEntry(
    permissionName: String,
    permissionString: String,
    isRationaleShown: Boolean = false,
    content: @Composable () -> Unit,
) {
    // Remembered so the state survives recomposition; starting at REQUEST makes the first
    // composition run the permission check.
    val permissionState = remember { mutableStateOf(PermissionRequestState.REQUEST) }
    
    PermissionGate(
        permissionState = permissionState,
        permissionString = permissionString,
        deniedContents = { PermissionRationaleContent(permissionName, isRationaleShown, permissionState) },
        grantedContents = { content() }
    )
}

@Composable
fun PermissionGate(
    permissionState: MutableState<PermissionRequestState>,
    permissionString: String,
    deniedContents: @Composable () -> Unit = {},
    grantedContents: @Composable () -> Unit
) {
    val context = LocalContext.current
    // The system result moves the state straight to GRANTED or DENIED, which ends the REQUESTING
    // wait.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        permissionState.value = if (isGranted) PermissionRequestState.GRANTED else PermissionRequestState.DENIED
    }

    when(permissionState.value) {
        PermissionRequestState.GRANTED -> grantedContents()
        PermissionRequestState.DENIED -> deniedContents()
        // Nothing is drawn while the system dialog is open, and the REQUEST branch has left
        // composition, so no second request is launched.
        PermissionRequestState.REQUESTING -> {}
        PermissionRequestState.REQUEST -> {
            // Checks the permission once and asks for it when it is missing
            LaunchedEffect(true) {
                if (ContextCompat.checkSelfPermission(context, permissionString) == PackageManager.PERMISSION_GRANTED) {
                    permissionState.value = PermissionRequestState.GRANTED
                } else {
                    // The state is set to REQUESTING before the launch so that the recomposition
                    // it causes cannot start another request.
                    permissionState.value = PermissionRequestState.REQUESTING
                    permissionLauncher.launch(permissionString)
                }
            }
        }
    }
}

@Composable
fun PermissionRationaleContent(
    permissionName: String,
    isRationaleShown: Boolean,
    permissionState: MutableState<PermissionRequestState>
) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Card(false, 0.dp) {
            PermissionDeniedContent(permissionName, isRationaleShown) {
                // Setting REQUEST sends PermissionGate back through its check, so a permission
                // granted in settings is picked up without restarting the screen.
                permissionState.value = PermissionRequestState.REQUEST
            }
        }
    }
}

@Composable
fun PermissionDeniedContent(
    permissionName: String,
    isRationaleShown: Boolean,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    // Local to this screen, so Cancel only hides this content; the permission state stays DENIED,
    // and the flag is true again if the content is composed anew.
    var shouldShowRationaleDialog by remember { mutableStateOf(true) }
    // The activity result is ignored: returning from settings by any route calls onClick and
    // triggers a fresh check, whether or not the user changed anything.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onClick()
    }

    if (shouldShowRationaleDialog) {
        Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(Modifier.size(16.dp))
            ContextIcon(PagerItem(R.drawable.dfile, GradientBrushes.goldGradient, 64f, placeholder))
            StyledText("$permissionName Permission Denied", TextStyle.TitleMediumB)
            Spacer(Modifier.size(16.dp))
            StyledText("Please enable permissions by going to", TextStyle.BodyMediumC, color = ColorPalette.textColor)
            Spacer(Modifier.size(8.dp))
            StyledText("Permissions > $permissionName > Allow", TextStyle.LabelLargeD)
            Spacer(Modifier.size(24.dp))

            DialogOptions(
                options = arrayListOf(
                    DialogOption(
                        "Go to Settings",
                        onClick = {
                            permissionLauncher.launch(
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", context.packageName, null)
                                )
                            )
                        }
                    )
                ).also {
                    // Cancel is inserted at index 0 only when isRationaleShown is true, so the
                    // list holds either "Cancel" and "Go to Settings", in that order, or just "Go
                    // to Settings".
                    if (isRationaleShown)
                        it.add(
                            0,
                            DialogOption(
                                "Cancel",
                                ColorPalette.mutedColor,
                                onClick = { shouldShowRationaleDialog = false })
                        )
                }
            )
        }
    }
}
