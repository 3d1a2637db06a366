/*
 * Wraps a camera RoundedButton of size 24 in ContextIcon to serve as the edit badge.
 */
package app.profile

import androidx.compose.runtime.Composable
import app.ui.components.ContextIcon
import app.ui.components.RoundedButton
import com.dalriza.sanatan.R

/** The camera badge over a profile picture; a tap calls onClick. */
@Composable
fun EditButton(onClick: () -> Unit) {
    ContextIcon(RoundedButton(R.drawable.ic_camera, 24f, onClick))
}
