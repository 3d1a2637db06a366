/*
 * A small text-style holder with font family, size and line height. Letter spacing is fixed at 0
 * sp for every instance. Inside this package the name refers to this class, not Compose's
 * `TextStyle`, which is how the chip buttons pass these styles to `StyledText`. The companion
 * holds every predefined style. The suffix letter tracks the font family: D is bold, C semi-bold,
 * B medium and A regular.
 */
package app.ui.components

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

class TextStyle(
    val fontFamily: FontFamily,
    val fontSize: TextUnit,
    val lineHeight: TextUnit
){

    /**
     * Not a constructor parameter, so no style can change it.
     */
    val letterSpacing: TextUnit = 0.sp

    companion object{
        val LabelSmallD = TextStyle(
            fontFamily = FontFamilies.fontBold,
            fontSize = 12.sp,
            lineHeight = 14.sp
        )
        val LabelMediumD = TextStyle(
            fontFamily = FontFamilies.fontBold,
            fontSize = 14.sp,
            lineHeight = 18.sp
        )
        /**
         * Used by `ChipButton`. Each line is 22 sp for 16 sp glyphs.
         */
        val LabelLargeD = TextStyle(
            fontFamily = FontFamilies.fontBold,
            fontSize = 16.sp,
            lineHeight = 22.sp
        )
        /**
         * Line height equals font size (28/28), so lines have no extra leading. `BodyTinyC`,
         * `BodyMicroC` and `DisplaySmallA` follow the same pattern.
         */
        val TitleLargeD = TextStyle(
            fontFamily = FontFamilies.fontBold,
            fontSize = 28.sp,
            lineHeight = 28.sp
        )
        val BodyTinyC = TextStyle(
            fontFamily = FontFamilies.fontSemiBold,
            fontSize = 9.sp,
            lineHeight = 9.sp
        )
        /**
         * The smallest style, at 6 sp.
         */
        val BodyMicroC = TextStyle(
            fontFamily = FontFamilies.fontSemiBold,
            fontSize = 6.sp,
            lineHeight = 6.sp
        )
        val BodySmallC = TextStyle(
            fontFamily = FontFamilies.fontSemiBold,
            fontSize = 11.sp,
            lineHeight = 13.sp
        )
        val LabelSmallC = TextStyle(
            fontFamily = FontFamilies.fontSemiBold,
            fontSize = 12.sp,
            lineHeight = 14.sp
        )
        /**
         * Used by `CompactChipButton`: 14 sp text on 20 sp lines.
         */
        val BodyMediumC = TextStyle(
            fontFamily = FontFamilies.fontSemiBold,
            fontSize = 14.sp,
            lineHeight = 20.sp
        )
        val BodyLargeC = TextStyle(
            fontFamily = FontFamilies.fontSemiBold,
            fontSize = 16.sp,
            lineHeight = 20.sp
        )
        val TitleSmallB = TextStyle(
            fontFamily = FontFamilies.fontMedium,
            fontSize = 18.sp,
            lineHeight = 24.sp
        )
        val TitleMediumB = TextStyle(
            fontFamily = FontFamilies.fontMedium,
            fontSize = 20.sp,
            lineHeight = 26.sp
        )
        val TitleLargeB = TextStyle(
            fontFamily = FontFamilies.fontMedium,
            fontSize = 22.sp,
            lineHeight = 28.sp
        )
        val DisplaySmallA = TextStyle(
            fontFamily = FontFamilies.fontRegular,
            fontSize = 24.sp,
            lineHeight = 24.sp
        )
        /**
         * A 48 sp line height is 1.5 times the 32 sp size, the loosest ratio in the set.
         */
        val DisplayLargeA = TextStyle(
            fontFamily = FontFamilies.fontRegular,
            fontSize = 32.sp,
            lineHeight = 48.sp
        )
    }

}
