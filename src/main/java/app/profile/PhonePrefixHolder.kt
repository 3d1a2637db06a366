/*
 * Holds a composable lambda that shows the +91 calling prefix, followed by an 8 dp spacer so
 * whatever comes next starts apart from it.
 */
package app.profile

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.StyledText
import app.ui.components.TextStyle
import app.audio.playback.ColorPalette

object PhonePrefixHolder {

    val phonePrefix: @Composable () -> Unit = {
        Row {
            // Prefix
            StyledText(
                "+91",
                TextStyle.LabelSmallD,
                color = ColorPalette.MaterialColors.pewter,
            )

            // Because the Row wraps both children, the spacer always falls to the right of the
            // prefix, even when this is called inside a Column.
            Spacer(Modifier.size(8.dp))
        }
    }
}
