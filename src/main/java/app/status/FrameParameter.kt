package app.status

import android.graphics.Color
import android.graphics.Paint
import androidx.compose.ui.graphics.ImageBitmap
import androidx.core.graphics.ColorUtils

/**
 * Color defaults are built from earlier parameters. textColor and descColor take nameColor with
 * alpha 0.9 and 0.8, and borderColor copies backgroundColor, so overriding only
 * nameColor or backgroundColor changes them as well.
 */
data class FrameParameter(
    val shape: FrameShape,
    val position: Side,
    val backgroundType: FillType,
    val backgroundColor: Int = Color.WHITE,
    val gradientColors: IntArray? = null,
    val nameColor: Int = Color.BLACK,
    val textColor: Int = ColorUtils.setAlphaComponent(nameColor, (0.9f * 255).toInt()),
    val descColor: Int = ColorUtils.setAlphaComponent(nameColor, (0.8f * 255).toInt()),
    val nameBackground: Int = Color.LTGRAY,
    val textBackground: Int = Color.LTGRAY,
    val descBackground: Int = Color.LTGRAY,
    val borderColor: Int = backgroundColor,
    val nameTextSize: Float = 34f,
    val textTextSize: Float = 26f,
    val descTextSize: Float = 24f,
    val textAlign: Paint.Align = Paint.Align.LEFT,
    val profileShadow: Boolean = true,
    val shadowColor: Int = Color.BLACK,
    val shadowRadius: Float = 10f,
    val shadowDx: Float = 0f,
    val shadowDy: Float = 0f,
    val backgroundImage: ImageBitmap? = null

)
