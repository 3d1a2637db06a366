/*
 * Paints two painters over each other, fading from `from` into `to`. Each layer is scaled with the
 * given ContentScale and centered in the canvas. The alpha and color filter applied by the caller
 * are stored as state and used for both layers. Timing starts at the first unfinished draw. Once
 * the fade ends, `from` is released and only `to` is drawn.
 */
package app.ui.fade

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.times
import android.os.SystemClock

class CrossfadePainter(
    private var from: Painter?,
    private val to: Painter?,
    private val sizer: ContentScale,
    private val reverse: Boolean
) : Painter() {
    /**
     * Starts at 1f, fully opaque, until the caller applies another alpha.
     */
    private val alpha = mutableStateOf(1f)
    private var finished = false
    /**
     * -1 marks that no frame has been drawn yet. The first unfinished draw sets it to the current
     * uptime.
     */
    private var startTime = -1L
    private val colorFilter = mutableStateOf<ColorFilter?>(null)
    private val recomposeCount = mutableStateOf(0)

    /**
     * Returning true tells Compose this painter applies the alpha itself, in onDraw.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha.value = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter.value = colorFilter
        return true
    }

    /**
     * Takes the larger width and height of the two. For example, 100x50 and 80x120 give 100x120. A
     * null painter counts as Size.Zero, and if either size is unspecified the result is
     * unspecified.
     */
    override val intrinsicSize: Size
        get() {
            val fromSize = from?.intrinsicSize ?: Size.Zero
            val toSize = to?.intrinsicSize ?: Size.Zero
            return if (fromSize.isSpecified && toSize.isSpecified) {
                Size(fromSize.width.coerceAtLeast(toSize.width), fromSize.height.coerceAtLeast(toSize.height))
            } else {
                Size.Unspecified
            }
        }

    override fun DrawScope.onDraw() {
        val targetAlpha = alpha.value
        if (finished) {
            drawFading(to, targetAlpha)
            return
        }
        val now = SystemClock.uptimeMillis()
        if (startTime == -1L) startTime = now
        val runtime = now - startTime
        // Zero-length fade: the ratio is NaN on the first frame and infinite afterwards.
        val scale = (runtime.toFloat() / 0f).coerceIn(0f, 1f)
        val outAlpha = targetAlpha * scale
        // In reverse mode `from` fades out as `to` fades in; otherwise `from` stays at the full
        // target alpha underneath.
        val inAlpha = if (reverse) targetAlpha - outAlpha else targetAlpha
        finished = runtime.toFloat() / 0f >= 1f
        drawFading(from, inAlpha)
        drawFading(to, outAlpha)
        // When finished, dropping `from` lets later draws take the early path above. Otherwise,
        // bumping a state value read during draw schedules another frame.
        if (finished) from = null else recomposeCount.value += 1
    }

    private fun DrawScope.drawFading(painter: Painter?, alpha: Float) {
        // Null painters and non-positive alpha draw nothing.
        if (painter != null && !(alpha <= 0f)) {
            val canvasSize = size
            val imageSize = painter.intrinsicSize
            val drawSize = if (imageSize == Size.Unspecified || imageSize.isEmpty() || canvasSize == Size.Unspecified || canvasSize.isEmpty()) {
                canvasSize
            } else {
                // For example, a 200x100 image in a 100x100 canvas with ContentScale.Fit gets
                // factor 0.5, giving 100x50.
                imageSize * sizer.computeScaleFactor(imageSize, canvasSize)
            }
            if (canvasSize == Size.Unspecified || canvasSize.isEmpty()) {
                painter.run { draw(drawSize, alpha, colorFilter.value) }
                return
            }
            val offsetX = (canvasSize.width - drawSize.width) / 2
            val offsetY = (canvasSize.height - drawSize.height) / 2
            // Insets by half the leftover space to center the image; the 100x50 case gets offsetY
            // 25. The inset is undone right after drawing, so the next layer starts from the
            // original transform.
            drawContext.transform.inset(offsetX, offsetY, offsetX, offsetY)
            painter.run { draw(drawSize, alpha, colorFilter.value) }
            drawContext.transform.inset(-offsetX, -offsetY, -offsetX, -offsetY)
        }
    }
}
