/*
 * Draws circular progress rings on a Canvas and wraps them in fixed and animated variants.
 * StyledButton sizes a square box, then calls borderArc twice: first a full 360-degree track in
 * the background brush, then a foreground arc whose sweep is baseOffset times 360. The animated
 * variants flip a remembered flag in a LaunchedEffect after the first composition. That gives
 * animateFloatAsState a new target, so rotation runs from 0 to 1 and turns the arc's start angle
 * around the circle.
 */
package app.ui.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.repeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.audio.playback.ColorPalette
import app.audio.playback.ColorUtils
import app.audio.playback.GradientBrushes

@Composable
fun ButtonPreview(baseOffset: Float, offset: Float = 32f) {
    StyledButton(
        baseOffset = baseOffset,
        offset = offset,
        backgroundBrush = GradientBrushes.heroGradient,
        brush = GradientBrushes.goldGradient,
    )
}

/**
 * baseOffset is the filled fraction, offset the box side in dp, rotation a fraction of a full
 * turn, and segmentThickness the stroke width as a fraction of the canvas width.
 */
@Composable
fun StyledButton(
    baseOffset: Float,
    offset: Float,
    backgroundBrush: Brush,
    brush: Brush,
    rotation: Float = 0f,
    segmentThickness: Float = 0.12f,
) {
    // Sweep of the foreground arc, 0..1 mapped to a full circle
    val strokePercent = baseOffset * 360f
    // With baseOffset 0.4 the sweep is 144 degrees. Subtracting 90 moves the start to 12 o'clock,
    // because drawArc puts 0 degrees at 3 o'clock; rotation 0.25 gives 0, the 3 o'clock position.
    val startAngle = rotation * 360f - 90f
    Box(
        modifier = Modifier.size(offset.dp),
        contentAlignment = Alignment.Center,
    ) {
        Canvas(
            modifier = Modifier.fillMaxSize(),
        ) {
            // The track is drawn before the progress arc; in the reverse order the full ring would
            // cover the progress arc.
            borderArc(backgroundBrush, startAngle, 360f, segmentThickness, size)
            borderArc(brush, startAngle, strokePercent, segmentThickness, size)
        }
    }
}

@Composable
fun AnimatedPrimaryButton(baseOffset: Float = 40f) {
    // Starts false so the first frame renders at rotation 0; flipping it in the effect below gives
    // the animation its target of 1.
    var offsetPercent by remember { mutableStateOf(false) }
    val strokePercent = if (offsetPercent) 1.0f else 0f
    // repeatable runs the 1000 ms linear tween up to 1000 times; with its default Restart mode
    // each pass jumps back to 0, so the ring keeps spinning for about 1000 seconds.
    val rotation by animateFloatAsState(
        targetValue = strokePercent,
        animationSpec = repeatable(1000, tween(1000, easing = LinearEasing)),
    )

    // The parameter named baseOffset becomes the box size in dp here, while the fill fraction is
    // fixed at 0.4.
    StyledButton(
        baseOffset = 0.4f,
        offset = baseOffset,
        backgroundBrush = GradientBrushes.heroGradient,
        brush = GradientBrushes.goldGradient,
        rotation = rotation,
    )

    // Keyed on a constant, the effect runs once when the button enters composition and is not
    // relaunched on recomposition.
    LaunchedEffect(true) {
        offsetPercent = true
    }
}

/**
 * Same flow as AnimatedPrimaryButton, but with a muted solid track and a fade-gradient arc.
 */
@Composable
fun AnimatedSecondaryButton(baseOffset: Float = 40f) {
    var offsetPercent by remember { mutableStateOf(false) }
    val strokePercent = if (offsetPercent) 1.0f else 0f
    val rotation by animateFloatAsState(
        targetValue = strokePercent,
        animationSpec = repeatable(1000, tween(1000, easing = LinearEasing)),
    )

    StyledButton(
        baseOffset = 0.4f,
        offset = baseOffset,
        backgroundBrush = ColorUtils.solidBrush(ColorPalette.mutedColor),
        brush = GradientBrushes.fadeGradient,
        rotation = rotation,
    )

    LaunchedEffect(true) {
        offsetPercent = true
    }
}

@Composable
fun ButtonsDemo() {
    // Centers one AnimatedPrimaryButton at its default 40 dp size.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        AnimatedPrimaryButton()
    }
}

@Composable
fun CompactButton(baseOffset: Float) {
    // A 64 dp ring with half the default stroke thickness.
    StyledButton(
        baseOffset = baseOffset,
        offset = 64f,
        backgroundBrush = GradientBrushes.primaryGradient,
        brush = GradientBrushes.goldGradient,
        segmentThickness = 0.06f,
    )
}

@Composable
fun SlowAnimatedButton(baseOffset: Float = 40f) {
    var offsetPercent by remember { mutableStateOf(false) }
    val strokePercent = if (offsetPercent) 1.0f else 0f
    // Each turn takes 2000 ms and repeats up to 2000 times, half the spin speed of the 1000 ms
    // variants.
    val rotation by animateFloatAsState(
        targetValue = strokePercent,
        animationSpec = repeatable(2000, tween(2000, easing = LinearEasing)),
    )

    StyledButton(
        baseOffset = 0.4f,
        offset = baseOffset,
        backgroundBrush = GradientBrushes.heroGradient,
        brush = GradientBrushes.goldGradient,
        rotation = rotation,
    )

    LaunchedEffect(true) {
        offsetPercent = true
    }
}

@Composable
fun LargeButton(baseOffset: Float) {
    StyledButton(
        baseOffset = baseOffset,
        offset = 100f,
        backgroundBrush = GradientBrushes.backgroundGradient,
        brush = GradientBrushes.primaryGradient,
        segmentThickness = 0.06f,
    )
}

@Composable
fun AnimatedTextButton(baseOffset: Float) {
    var offsetPercent by remember { mutableStateOf(false) }
    val strokePercent = if (offsetPercent) 1.0f else 0f
    val rotation by animateFloatAsState(
        targetValue = strokePercent,
        animationSpec = repeatable(1000, tween(1000, easing = LinearEasing)),
    )
    StyledButton(
        baseOffset = 0.4f,
        offset = baseOffset,
        backgroundBrush = GradientBrushes.cardGradient,
        brush = GradientBrushes.primaryGradient,
        rotation = rotation,
    )

    LaunchedEffect(true) {
        offsetPercent = true
    }
}

/**
 * Here strokePercent is the stroke width as a fraction of the canvas width, not a sweep.
 */
fun DrawScope.borderArc(brush: Brush, startAngle: Float, sweepAngle: Float, strokePercent: Float, size: Size) {
    val strokeWidthPx = size.width * strokePercent
    // A stroke is centered on its path, so the oval is inset by half the stroke on each side to
    // keep the outer edge inside the canvas. On a 100 px canvas with 0.12, the stroke is 12 px and
    // the inset 6 px, so the oval spans 6 to 94 and the stroke reaches 0 to 100.
    val topLeftOffset = Offset(size.width * strokePercent / 2f, size.height * strokePercent / 2f)
    val arcSize = Size(size.width * (1f - strokePercent), size.height * (1f - strokePercent))

    drawArc(
        brush = brush,
        startAngle = startAngle,
        sweepAngle = sweepAngle,
        useCenter = false,
        topLeft = topLeftOffset,
        size = arcSize, style = Stroke(width = strokeWidthPx, cap = StrokeCap.Round),
    )
}
