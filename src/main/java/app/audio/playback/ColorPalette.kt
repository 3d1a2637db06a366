/*
 * Holds the app's shared Compose colors as singleton values: named roles at the top level, a gray
 * scale in MaterialColors, a red scale in AccentColors and an orange scale in SaffronColors. Each
 * literal is a 32-bit ARGB value with alpha in the top byte, so 0xFF is opaque and 0x00 fully
 * transparent. GradientBrushes and ColorUtils read these values to build brushes. Nested objects
 * are initialized separately on first access, so the top level can refer to MaterialColors
 * wherever that object is declared.
 */
package app.audio.playback

import androidx.compose.ui.graphics.Color

object ColorPalette {
    init {
        Color(0xFFFFA726)
        Color(0xFF66BB6A)
    }

    val surfaceColor     = Color(0xFFEF5350)
    /**
     * Alpha byte 0x00 makes this invisible whatever its RGB bytes; GradientBrushes uses it as a
     * clear stop.
     */
    val transparentColor = Color(0x00000000)
    /**
     * Alpha 0x44 is 68 of 255, about 27% opacity over a dark gray.
     */
    val mutedColor       = Color(0x44222222)
    val dimColor         = Color(0x55777777)
    /**
     * Alpha 0x80 is 128 of 255, about half opacity.
     */
    val borderColor      = Color(0x80222222)
    val highlightColor   = Color(0xFFF0AF17)
    val shadowColor      = Color(0xFFFFFFC5)

    init {
        Color(0xFF966A02)
        Color(0xFFB07E08)
    }

    val textColor        = Color(0xFFFAF3DE)
    val iconColor        = Color.White
    val dividerColor     = Color(0xFFD74112)

    init {
        Color(0xFFFF7A0E)
        Color(0xFFFFF1E6)
    }

    val hintColor        = MaterialColors.black

    init {
        Color(0x08AAAAAA)
    }

    val errorColor       = Color(0xFFFCFFDC)
    val onPrimaryColor   = MaterialColors.white

    object MaterialColors {
        val white    = Color(0xFFFFFFFF)
        val black    = Color(0xFF000000)
        val slate    = Color(0xFF1C1C1C)
        val graphite = Color(0xFF2D2D2D)
        val charcoal = Color(0xFF383838)
        val steel    = Color(0xFF4F4F4F)
        val silver   = Color(0xFF666666)
        val pewter   = Color(0xFF7E7E7E)
        val ash      = Color(0xFF959595)
        val mist     = Color(0xFFACACAC)
        val fog      = Color(0xFFC3C3C3)
        val ivory    = Color(0xFFF1F1F1)
        val snow     = Color(0xFFFFFFFF)
    }

    object AccentColors {
        val coral      = Color(0xFFFCEEEE)

        init {
            Color(0xFFF9DEDC)
        }

        val rose       = Color(0xFFF2B8B5)
        val ruby       = Color(0xFFEC928E)

        init {
            Color(0xFFE46962)
        }

        val crimson    = Color(0xFFDC362E)
        val scarlet    = Color(0xFFB3261E)
        val vermilion  = Color(0xFF8C1D18)
        val tangerine  = Color(0xFF601410)

        init {
            Color(0xFF410E0B)
        }
    }

    object SaffronColors {
        val saffronLight = Color(0xFFFFE4CF)

        val saffronMid   = Color(0xFF1F3250)

        init {
            Color(0xFF264067)
            Color(0xFF2D4D7E)
            Color(0xFF335A95)
        }

        val saffronDeep  = Color(0xFFFFE4CF)

        val saffronWarm  = Color(0xFFFFCA9F)

        val saffronSoft  = Color(0xFFFFA256)

        val saffronPale  = Color(0xFFFF8E32)

        val saffronGlow  = Color(0xFFFF7A0E)

        val saffronDark  = Color(0xFFB24000)
    }
}
