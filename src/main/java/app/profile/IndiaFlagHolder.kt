/*
 * Holds a composable lambda that draws the India flag image, then the +91 calling prefix, with an
 * 8 dp gap after each. It has no container of its own, so the caller's Row or Column lays these
 * out.
 */
package app.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.components.StyledText
import app.ui.components.TextStyle
import app.audio.playback.ColorPalette
import com.dalriza.sanatan.R

object IndiaFlagHolder {

    val indiaFlag: @Composable () -> Unit = {


        /* ---------- Flag Icon ---------- */
        Image(
            painterResource(R.drawable.flag_india),
            "India",
        )

        Spacer(Modifier.size(8.dp))

        // Prefix
        StyledText("+91", TextStyle.LabelSmallD, color = ColorPalette.MaterialColors.pewter)
        Spacer(Modifier.size(8.dp))
    }
}
