/*
 * Groups a name, text, description and an optional profile bitmap, and marks them stable for
 * Compose.
 */
package app.status

import android.graphics.Bitmap
import androidx.compose.runtime.Immutable

@Immutable
data class FrameArgument(
    val name: String,
    val text: String,
    val desc: String,
    val profile: Bitmap?,
)
