/*
 * Holds composable content for a phone country-code prefix: the India flag, then "+91" in
 * LabelLargeD graphite text, each followed by an 8 dp spacer. The lambda emits these children
 * without a container of its own. They therefore line up only inside the layout the caller places
 * it in, such as a Row.
 */
package app.compose.effects

import com.dalriza.sanatan.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.audio.playback.ColorPalette
import app.ui.components.StyledText
import app.ui.components.TextStyle

object IndiaCodeComposables {
    val indiaCodeContent: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.flag_india),
            contentDescription = "India"
        )
        Spacer(Modifier.width(8.dp))
        StyledText(
            "+91",
            style = TextStyle.LabelLargeD,
            color = ColorPalette.MaterialColors.graphite
        )
        Spacer(Modifier.width(8.dp))
    }
}
