/*
 * Four font families for `TextStyle` to pick from. Regular, medium and semi-bold all load the same
 * regular font file; only bold uses a different one.
 */
package app.ui.components

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.dalriza.sanatan.R

internal object FontFamilies {
    val fontRegular = FontFamily(
        Font(R.font.porro_regular)
    )
    val fontMedium = FontFamily(
        Font(R.font.porro_regular)
    )
    val fontSemiBold = FontFamily(
        Font(R.font.porro_regular)
    )
    val fontBold = FontFamily(
        Font(R.font.porro_bold)
    )
}
