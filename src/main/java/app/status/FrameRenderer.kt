/*
 * Renders a 720 by 360 status card bitmap from a style (FrameParameter) and content
 * (FrameArgument), and keeps a set of named ready-made styles. render paints three layers in
 * order. First a background band across the lower 35% of the canvas. Then, when a profile bitmap
 * is present, a shaped border and the image center-cropped and clipped to that shape. Last, up to
 * three lines of text, each on its own baseline inside the band. The frame position and the text
 * alignment work together: text moves inward to clear a side frame only when a profile is drawn on
 * the side the text is aligned to. hexagonPath builds the hexagon outline, and render uses it for
 * both the border and the clip.
 */
package app.status

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import androidx.core.graphics.ColorUtils
import kotlin.math.cos
import kotlin.math.sin

/**
 * Holds one style and one content value. Each render call builds and returns a new bitmap and
 * changes neither input, so the same renderer can be rendered again with the same result.
 */
class FrameRenderer(val parameter: FrameParameter, val content: FrameArgument) {

    /**
     * Draws background, frame and text in that order, so text lands on top of the band and of any
     * part of the frame that reaches into it.
     */
    fun render(): Bitmap {
        val width =720
        val height = 360
        // A new ARGB_8888 bitmap starts fully transparent, and nothing here fills the top 65%.
        // That area shows through wherever the frame and text leave it empty.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Every background type covers only the band from y = 360 × 0.65 = 234 down to 360. The
        // exhaustive when has no default, so adding a FillType value requires a branch here.
        when (parameter.backgroundType) {
            FillType.FLAT,
            -> {
                val paint = Paint().apply {
                    color = parameter.backgroundColor
                }
                canvas.drawRect(0f, height * 0.65f, width.toFloat(), height.toFloat(), paint)
            }

            FillType.GRADIENT -> {
                // With no gradientColors set, the gradient runs from backgroundColor to light
                // gray.
                val colors = parameter.gradientColors ?: intArrayOf(parameter.backgroundColor, Color.LTGRAY)
                // The gradient spans the whole canvas diagonally, from (0,0) to (720,360), but
                // only the band from y = 234 down is painted. Only the lower part of the color
                // ramp is therefore visible. CLAMP repeats the end colors beyond the two
                // endpoints.
                val shader = LinearGradient(
                    0f, 0f, width.toFloat(), height.toFloat(),
                    colors, null, Shader.TileMode.CLAMP
                )
                val paint = Paint().apply {
                    this.shader = shader
                }
                canvas.drawRect(0f, height * 0.65f, width.toFloat(), height.toFloat(), paint)
            }

            FillType.DIFFERENT_FOR_TEXT ->{
                // The three bands run 234–288, 288–327.6 and 327.6–360. Each one contains exactly
                // one of the text baselines in textYs (273.6, 313.2, 349.2), so every line of text
                // sits on its own color.
                val rect1 = RectF(0f, height.toFloat() * 0.65f, width.toFloat(), height * 0.80f)
                val rect2 = RectF(0f, height * 0.80f, width.toFloat(), height * 0.91f)
                val rect3 = RectF(0f, height * 0.91f, width.toFloat(), height.toFloat())

                Paint().apply { color = parameter.nameBackground }.also {canvas.drawRect(rect1, it)}
                Paint().apply { color = parameter.textBackground }.also {canvas.drawRect(rect2, it)}
                Paint().apply { color = parameter.descBackground }.also {canvas.drawRect(rect3, it)}
            }

        }

        // Draw user image
        content.profile?.let {
            // Center-crops the profile to a square. For example, a 400×300 image gives
            // minDimension 300 and an x offset of (400−300)/2 = 50 with a y offset of 0, keeping
            // columns 50–349.
            val minDimension = minOf(it.width, it.height)
            val squareBitmap = Bitmap.createBitmap(
                it,
                (it.width - minDimension) / 2,
                (it.height - minDimension) / 2,
                minDimension,
                minDimension
            )

            // frameSize is hard-coded again as the 90 in the circle clip below, so both must
            // change together.
            val frameSize = 180
            // START gives x = 20, END gives 720 − 180 − 20 = 520 and MIDDLE gives (720 − 180)/2 =
            // 270. Each side therefore keeps a 20 px margin.
            val frameX = when (parameter.position) {
                Side.START -> 20
                Side.END -> width - frameSize - 20
                Side.MIDDLE -> (width - frameSize) / 2
            }
            // A centered frame sits near the top, side frames sit beside the text
            val frameY = when (parameter.position) {
                // MIDDLE spans y 30–210, wholly above the band at 234. A side frame spans 140–320
                // and overlaps the band by 86 px, beside the text.
                Side.MIDDLE -> 30
                else -> 140
            }
            val frameRect = RectF(
                frameX.toFloat(),
                frameY.toFloat(),
                (frameX + frameSize).toFloat(),
                (frameY + frameSize).toFloat()
            )
            // Draw border first
            val borderPaint = Paint().apply {
                // The border is stroked before the image is drawn. For the straight-edged shapes
                // the stroke is centered on the frame edge, so the image hides its inner 4 px and
                // only the outer 4 px stay visible.
                color = parameter.borderColor
                style = Paint.Style.STROKE
                strokeWidth = 8f
                isAntiAlias = true
                // shadowRadius and shadowColor only take effect when profileShadow is true. The
                // shadow is applied to the border stroke alone, not to the image, because the
                // image is drawn with a null paint.
                if (parameter.profileShadow)setShadowLayer(parameter.shadowRadius,0f,0f, parameter.shadowColor )
            }
            when (parameter.shape) {
                // A radius of 90 + 8/2 = 94 places the stroke between radius 90 and 98. That is
                // entirely outside the radius-90 clip circle, so the full 8 px ring stays visible
                // around the image.
                FrameShape.CIRCLE -> {
                    // Draw the border circle
                    canvas.drawCircle(frameRect.centerX(), frameRect.centerY() , (frameSize / 2f) + (borderPaint.strokeWidth / 2), borderPaint)
                }
                FrameShape.RECTANGLE -> {
                    canvas.drawRoundRect(frameRect, 0f, 0f, borderPaint)
                }
                FrameShape.ROUNDED_RECTANGLE -> {
                    canvas.drawRoundRect(frameRect, 30f, 30f, borderPaint)
                }
                FrameShape.TITLED_RECTANGLE -> {
                    // Create a tilted rectangle path
                    val path = Path().apply {
                        // The rectangle is rotated about its own center. With Android's y-down
                        // coordinates, −15 degrees turns it counterclockwise on screen. This
                        // rotation must match the clip path and the canvas rotation further down.
                        addRect(frameRect, Path.Direction.CCW)
                        val matrix = Matrix().apply {
                            postRotate(-15f, frameRect.centerX(), frameRect.centerY()) // Rotate by 15 degrees
                        }
                        transform(matrix)
                    }
                    canvas.drawPath(path, borderPaint)
                }
                FrameShape.DIAMOND -> {
                    // Draw the diamond shape
                    val diamondPath = Path().apply {
                        // The four vertices are the midpoints of the frame's edges, so the diamond
                        // is inscribed in the 180 px square. The clip below repeats these points
                        // so that the image corners outside it are cut away.
                        moveTo(frameRect.centerX(), frameRect.top)
                        lineTo(frameRect.right, frameRect.centerY())
                        lineTo(frameRect.centerX(), frameRect.bottom)
                        lineTo(frameRect.left, frameRect.centerY())
                        close()
                    }
                    canvas.drawPath(diamondPath, borderPaint)
                }
                FrameShape.HEXAGON -> {
                    // hexagonPath uses only frameRect's width for its radius, which is correct
                    // here because the frame is square.
                    val hexPath = hexagonPath(frameRect)
                    canvas.drawPath(hexPath, borderPaint)
                }
            }

            // Clip to frame shape and draw image
            val clipPath = Path()
            when (parameter.shape) {
                // left + 90 and top + 90 equal the frame's center only because frameSize is 180.
                // This keeps the clip circle concentric with the border circle above.
                FrameShape.CIRCLE -> clipPath.addCircle(frameRect.left + 90, frameRect.top + 90, frameSize / 2f, Path.Direction.CCW)
                FrameShape.RECTANGLE -> clipPath.addRect(frameRect, Path.Direction.CCW)
                FrameShape.ROUNDED_RECTANGLE -> clipPath.addRoundRect(frameRect, 30f, 30f, Path.Direction.CCW)
                FrameShape.DIAMOND -> {
                    // Create the diamond path
                    clipPath.moveTo(frameRect.centerX(), frameRect.top)
                    clipPath.lineTo(frameRect.right, frameRect.centerY())
                    clipPath.lineTo(frameRect.centerX(), frameRect.bottom)
                    clipPath.lineTo(frameRect.left, frameRect.centerY())
                    clipPath.close()
                }

                // The clip repeats the border's rotation so that the image is cut to the same
                // tilted outline as the stroke.
                FrameShape.TITLED_RECTANGLE -> {
                    // Create a tilted rectangle path
                    var clipPath2 = Path().apply {
                        addRect(frameRect, Path.Direction.CCW)
                        // Apply a rotation to make it look tilted
                        val matrix = Matrix().apply {
                            postRotate(-15f, frameRect.centerX(), frameRect.centerY()) // Rotate by 15 degrees
                        }
                        transform(matrix)
                    }
                    clipPath2.close()
                    // Since clipPath starts empty, adding the rotated rectangle makes it the whole
                    // clip.
                    clipPath.addPath(clipPath2)
                }
                FrameShape.HEXAGON -> clipPath.addPath(hexagonPath(frameRect))
            }


            // save captures the state before the clip and the optional rotation. restore then
            // removes both, so the text below is drawn unclipped and unrotated.
            canvas.save()
            canvas.clipPath(clipPath)
            // The clip was set before this rotation and stays where it is in canvas space.
            // Rotating the canvas by the same −15 degrees makes the image drawn into frameRect
            // land exactly on the tilted clip.
            if (parameter.shape == FrameShape.TITLED_RECTANGLE) {
                canvas.rotate(-15f, frameRect.centerX(), frameRect.centerY()) // Rotate by 15 degrees
                // A null source rect uses the whole cropped square, scaled to the 180×180 frame.
                canvas.drawBitmap(squareBitmap, null, frameRect, null)
            } else {
                canvas.drawBitmap(squareBitmap, null, frameRect, null)
            }
            canvas.restore()
        }

        // Text rendering with adjusted positions based on side

        val textX = when (parameter.textAlign) {
            // Text moves inward only when the aligned side holds a drawn profile. Aligned left
            // beside a START frame, text starts at 230, leaving 30 px past the frame's right edge
            // at 200. Aligned right beside an END frame, text ends at 490, 30 px before the frame
            // at 520. Otherwise it sits 20 px from the edge, and centered text is always at 360.
            Paint.Align.RIGHT-> if (parameter.position == Side.END && content.profile != null) width - 230f else width - 20f
            Paint.Align.CENTER -> width/2f
            Paint.Align.LEFT-> if (parameter.position == Side.START && content.profile != null) 230f  else 20f
        }

        // Baselines of the three text lines
        val textYs = listOf(height * 0.76f, height * 0.87f, height* 0.97f)

        // Name
        val namePaint = Paint().apply {
            color = parameter.nameColor
            textSize = parameter.nameTextSize
            isAntiAlias = true
            textAlign = parameter.textAlign
        }
        // The name is drawn even when empty. Its baseline at 273.6 lies in the first band,
        // 234–288.
        canvas.drawText(content.name, textX, textYs[0], namePaint)

        // Text
        val textPaint = Paint().apply {
            color = parameter.textColor
            textSize = parameter.textTextSize
            isAntiAlias = true
            textAlign = parameter.textAlign
        }
        // Text and description are skipped when empty, which leaves their bands or background
        // bare.
        if (content.text.isNotEmpty())canvas.drawText(content.text, textX, textYs[1], textPaint)

        // Description
        val descPaint = Paint().apply {
            color = parameter.descColor
            textSize = parameter.descTextSize
            isAntiAlias = true
            textAlign = parameter.textAlign
        }
        // The description baseline at 349.2 leaves about 11 px above the bottom edge for
        // descenders.
        if (content.desc.isNotEmpty())canvas.drawText(content.desc, textX, textYs[2], descPaint)

        // The caller receives the mutable bitmap that was drawn on. No reference to it is kept
        // here.
        return bitmap
    }

    /**
     * Builds a closed regular hexagon centered in rect, with the circumradius equal to half the
     * rect's width.
     */
    private fun hexagonPath(rect: RectF): Path {
        val path = Path()
        val radius = rect.width() / 2f
        val centerX = rect.centerX()
        val centerY = rect.centerY()
        val sides = 6
        // Each vertex is 2π/6 radians, that is 60 degrees, from the previous one.
        val angle = (2.0 * Math.PI / sides).toFloat()
        val startAngle = 0f

        for (i in 0 until sides) {
            // startAngle is 0, so vertex i sits at i × 60 degrees from the positive x axis. With
            // radius 90 the first vertex is (cx + 90, cy). The shape therefore has points at left
            // and right and flat edges at top and bottom, at cy ± 90·sin 60° ≈ ±77.9, leaving
            // about 12 px of the frame uncovered above and below.
            val x = centerX + radius * cos(Math.toRadians(startAngle.toDouble()) + i * angle).toFloat()
            val y = centerY + radius * sin(Math.toRadians(startAngle.toDouble()) + i * angle).toFloat()
            // The first vertex starts the contour and the rest extend it. close then adds the
            // sixth edge back to the start.
            if (i == 0) path.moveTo(x.toFloat(), y.toFloat())
            else path.lineTo(x.toFloat(), y.toFloat())
        }
        path.close()
        return path
    }

    companion object {
        /**
         * Uses white at alpha (0.8 × 255).toInt() = 204 as a translucent band. Every field not
         * named here takes FrameParameter's defaults.
         */
        val simpleStyle = FrameParameter(
            shape = FrameShape.CIRCLE,
            position = Side.START,
            backgroundType = FillType.FLAT,
            backgroundColor = ColorUtils.setAlphaComponent(Color.WHITE, (0.8f * 255).toInt()),
            textAlign = Paint.Align.LEFT,
        )

        /**
         * Pairs each preset key with its style, in the order shown. "simple_start" reuses the
         * simpleStyle instance itself. DIFFERENT_FOR_TEXT presets are painted from their three
         * band colors, so backgroundColor has no effect on them. GRADIENT presets supply their own
         * gradientColors, so the light-gray fallback is not used. The shadowColor and shadowRadius
         * given here only show when profileShadow is true.
         */
        val presets = listOf(

            "sanatan_frame" to FrameParameter(
                shape = FrameShape.ROUNDED_RECTANGLE,           // Clean editorial shape
                position = Side.START,                          // Left side of canvas
                backgroundType = FillType.DIFFERENT_FOR_TEXT,   // Separate band behind each text line
                textBackground = Color.parseColor("#e66100"),
                nameBackground = Color.parseColor("#e66100"),
                descBackground = Color.parseColor("#ff7800"),
                borderColor = Color.parseColor("#e66100"),
                nameColor = Color.parseColor("#ffffff"),
                textColor = Color.parseColor("#ffffff"),
                descColor = Color.parseColor("#ffffff"),
            ),

            "simple_start" to simpleStyle,

            "night_start" to FrameParameter(
                shape = FrameShape.ROUNDED_RECTANGLE,
                position = Side.START, // Left side
                backgroundType = FillType.FLAT,
                backgroundColor = ColorUtils.setAlphaComponent(Color.BLACK, (0.6f * 255).toInt()),
                nameColor = Color.WHITE, textColor = Color.WHITE, descColor = Color.WHITE, textAlign = Paint.Align.LEFT
            ),

            "funky_diamond" to FrameParameter(
                shape = FrameShape.DIAMOND,
                position = Side.END, // Right side
                backgroundType = FillType.FLAT,
                backgroundColor = Color.parseColor("#FFF2D1"),
                nameColor = Color.BLACK,
                shadowColor = Color.BLACK, textAlign = Paint.Align.RIGHT,
            ),

            "vintage_start" to FrameParameter(
                shape = FrameShape.TITLED_RECTANGLE,
                position = Side.END, // Right side of the frame
                backgroundType = FillType.DIFFERENT_FOR_TEXT,
                nameBackground = Color.parseColor("#D7CCC8"),  // Vintage Beige
                textBackground = Color.parseColor("#BCAAA4"),  // Soft Vintage Shade
                descBackground = Color.parseColor("#D7CCC8"),  // Vintage Beige
                nameColor = Color.parseColor("#4E342E"),       // Vintage Dark
                textColor = Color.parseColor("#4E342E"),       // Vintage Dark
                descColor = Color.parseColor("#4E342E"),       // Vintage Dark
                textAlign = Paint.Align.LEFT,
                shadowColor = Color.parseColor("#3E2723"),
                shadowRadius = 5f
            ),

            "sleek_tilted_rectangle" to FrameParameter(
                shape = FrameShape.TITLED_RECTANGLE,
                position = Side.END, // Right side
                backgroundType = FillType.FLAT,
                backgroundColor = Color.parseColor("#923017"),
                nameColor = Color.WHITE, textAlign = Paint.Align.RIGHT
            ),

            "diwali_lights" to FrameParameter(
                shape = FrameShape.CIRCLE,
                position = Side.START, // Left side of the frame
                backgroundType = FillType.DIFFERENT_FOR_TEXT,
                nameBackground = Color.parseColor("#FFB74D"),
                textBackground = Color.parseColor("#FFD54F"),
                descBackground = Color.parseColor("#FFF176"),
                nameColor = Color.parseColor("#4E342E"),      // Dark Brown
                textColor = Color.parseColor("#5D4037"),     // Rich Brown
                descColor = Color.parseColor("#6D4C41"),     // Light Brown
                shadowColor = Color.parseColor("#FF8F00"),    // Amber
                shadowRadius = 10f,
            ),


            "holi_colors" to FrameParameter(
                shape = FrameShape.HEXAGON,
                position = Side.END, // Right side of the frame
                backgroundType = FillType.GRADIENT,
                gradientColors = intArrayOf(
                    Color.parseColor("#F44336"),  // Vibrant Red
                    Color.parseColor("#E91E63"),  // Pink
                    Color.parseColor("#9C27B0"),  // Purple
                    Color.parseColor("#3F51B5"),  // Indigo
                    Color.parseColor("#2196F3"),  // Blue
                    Color.parseColor("#03A9F4"),  // Light Blue
                    Color.parseColor("#00BCD4"),  // Cyan
                    Color.parseColor("#009688"),  // Teal
                    Color.parseColor("#4CAF50"),  // Green
                    Color.parseColor("#8BC34A"),  // Light Green
                    Color.parseColor("#CDDC39"),  // Lime
                    Color.parseColor("#FFEB3B"),  // Yellow
                    Color.parseColor("#FFC107"),  // Amber
                    Color.parseColor("#FF9800"),  // Orange
                    Color.parseColor("#FF5722")   // Deep Orange
                ),
                nameColor = Color.WHITE,
                textColor = Color.WHITE,
                descColor = Color.WHITE,
                shadowColor = Color.BLACK,
                shadowRadius = 5f,
                textAlign = Paint.Align.RIGHT
            ),

            "ganga_theme" to FrameParameter(
                shape = FrameShape.ROUNDED_RECTANGLE,
                position = Side.END, // Right side
                backgroundType = FillType.GRADIENT,
                gradientColors = intArrayOf(
                    Color.parseColor("#64B5F6"), // Light Blue
                    Color.parseColor("#2196F3"), // Blue
                    Color.parseColor("#1E88E5")  // Deep Blue
                ),
                nameColor = Color.WHITE,
                textColor = ColorUtils.setAlphaComponent(Color.WHITE, (0.9f * 255).toInt()),
                descColor = ColorUtils.setAlphaComponent(Color.WHITE, (0.8f * 255).toInt()),
                shadowColor = Color.parseColor("#0D47A1"),     // Deep Blue
                shadowRadius = 5f,
                textAlign = Paint.Align.RIGHT
            ),


            "saffron_spirit" to FrameParameter(
                shape = FrameShape.CIRCLE,
                position = Side.START, // Left side
                backgroundType = FillType.FLAT,
                backgroundColor = Color.parseColor("#FF9933"),
                textColor = Color.WHITE, descColor = Color.WHITE, nameColor = Color.WHITE,
                shadowColor = Color.parseColor("#CC7A00"), // Slightly darker saffron
                shadowRadius = 5f, textAlign = Paint.Align.LEFT
            ),

            "temple_silhouette" to FrameParameter(
                shape = FrameShape.TITLED_RECTANGLE,
                position = Side.START, // Left side
                backgroundType = FillType.FLAT,
                backgroundColor = Color.parseColor("#FFE0B2"),
                nameColor = Color.parseColor("#4E342E"),
                textColor = Color.parseColor("#5D4037"),
                descColor = Color.parseColor("#6D4C41"),
                shadowColor = Color.parseColor("#BF360C"), // Deep Orange
                shadowRadius = 5f
            ),

            "festival_lights" to FrameParameter(
                shape = FrameShape.DIAMOND,
                position = Side.END, // Right side
                backgroundType = FillType.GRADIENT,
                gradientColors = intArrayOf(
                    Color.parseColor("#FFD600"), // Yellow
                    Color.parseColor("#FFA000"), // Orange
                    Color.parseColor("#F57C00")  // Dark Orange
                ),
                nameColor = Color.WHITE, textColor = Color.WHITE, descColor = Color.WHITE,
                shadowColor = Color.parseColor("#FF6F00"), // Dark Orange Glow
                shadowRadius = 5f,
                textAlign = Paint.Align.RIGHT
            ),

            "lotus_blossom" to FrameParameter(
                shape = FrameShape.ROUNDED_RECTANGLE,
                position = Side.START, // Left side
                backgroundType = FillType.FLAT,
                backgroundColor = Color.parseColor("#F8BBD0"),
                nameColor = Color.parseColor("#880E4F"),
                textColor = Color.parseColor("#AD1457"),
                descColor = Color.parseColor("#C2185B"),
                shadowColor = Color.parseColor("#560027"), // Deep Purple-Red
                shadowRadius = 5f,
                textAlign = Paint.Align.LEFT
            ),

            "om_symbol" to FrameParameter(
                shape = FrameShape.CIRCLE,
                position = Side.END, // Right side
                backgroundType = FillType.FLAT,
                backgroundColor = Color.parseColor("#FFD54F"),
                nameColor = Color.parseColor("#BF360C"),
                textColor = Color.parseColor("#D84315"),
                descColor = Color.parseColor("#E64A19"),
                shadowColor = Color.parseColor("#FF6F00"), // Amber
                shadowRadius = 5f,
                textAlign = Paint.Align.RIGHT
            ),

            "sunrise_over_himalayas" to FrameParameter(
                shape = FrameShape.ROUNDED_RECTANGLE,
                position = Side.END, // Right side
                backgroundType = FillType.GRADIENT,
                gradientColors = intArrayOf(
                    Color.parseColor("#FF512F"), // Bright Red-Orange
                    Color.parseColor("#F09819"), // Soft Orange
                    Color.parseColor("#FFD200")  // Sunlight Yellow
                ),
                nameColor = Color.WHITE,
                textColor = ColorUtils.setAlphaComponent(Color.WHITE, (0.9f * 255).toInt()),
                descColor = ColorUtils.setAlphaComponent(Color.WHITE, (0.8f * 255).toInt()),
                shadowColor = Color.parseColor("#FF6E40"), // Warm Orange Glow
                shadowRadius = 5f,
                textAlign = Paint.Align.RIGHT
            ),

            "sacred_fire" to FrameParameter(
                shape = FrameShape.CIRCLE,
                position = Side.START, // Left side
                backgroundType = FillType.DIFFERENT_FOR_TEXT,
                nameBackground = Color.parseColor("#BF360C"),
                textBackground = Color.parseColor("#D84315"),
                descBackground = Color.parseColor("#E64A19"),
                nameColor = Color.WHITE, textColor = Color.WHITE, descColor = Color.WHITE,
                shadowColor = Color.parseColor("#BF360C"), // Deep Orange Fire Glow
                shadowRadius = 5f,
                textAlign = Paint.Align.LEFT
            ),

            "peacock_feather" to FrameParameter(
                shape = FrameShape.HEXAGON,
                position = Side.END, // Right side
                backgroundType = FillType.DIFFERENT_FOR_TEXT,
                nameBackground = Color.parseColor("#0D47A1"), // Blue
                textBackground = Color.parseColor("#1B5E20"), // Green
                descBackground = Color.parseColor("#4A148C"), // Purple
                nameColor = Color.parseColor("#FFD600"), // Bright Yellow
                textColor = Color.parseColor("#FFC400"), // Gold
                descColor = Color.parseColor("#FFEA00"), // Light Yellow
                shadowColor = Color.parseColor("#002171"), // Deep Blue Glow
                shadowRadius = 5f,
                textAlign = Paint.Align.RIGHT
            ),

            "banyan_tree" to FrameParameter(
                shape = FrameShape.ROUNDED_RECTANGLE,
                position = Side.START, // Left side
                backgroundType = FillType.DIFFERENT_FOR_TEXT,
                nameBackground = Color.parseColor("#3E2723"),
                textBackground = Color.parseColor("#4E342E"),
                descBackground = Color.parseColor("#5D4037"),
                nameColor = Color.parseColor("#C8E6C9"),
                textColor = Color.parseColor("#A5D6A7"),
                descColor = Color.parseColor("#81C784"),
                shadowColor = Color.parseColor("#1B0000"), // Deep Dark Red
                shadowRadius = 5f,
                textAlign = Paint.Align.LEFT
            ),

            "festival_rangoli" to FrameParameter(
                shape = FrameShape.TITLED_RECTANGLE,
                position = Side.END, // Right side
                backgroundType = FillType.DIFFERENT_FOR_TEXT,
                nameBackground = Color.parseColor("#B71C1C"),
                textBackground = Color.parseColor("#0D47A1"),
                descBackground = Color.parseColor("#1B5E20"),
                nameColor = Color.WHITE, textColor = Color.WHITE, descColor = Color.WHITE,
                shadowColor = Color.BLACK, // Standard Black Shadow
                shadowRadius = 5f,
                textAlign = Paint.Align.RIGHT
            )


        )

    }
}
