/*
 * Provides a zoomable container composable and the shared zoom-and-pan arithmetic. ZoomableCompose
 * keeps scale and offset state. It sends pinch and drag gestures to ZoomPointerHandler, and sends
 * double taps through a zoomActive flag to ZoomPressEffect. Both paths end in applyZoomAndPan,
 * which clamps scale to 1..4, shifts the offset so zoom happens around the touch point, and limits
 * the offset to ±size*(scale-1)/2. The resulting scale and offset drive a graphicsLayer transform
 * on the content.
 */
@file:JvmName("ZoomableComposeKt")

package app.audio

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import java.util.UUID
import kotlin.math.max
import kotlin.math.min

@Composable
fun ZoomableCompose(enabled: Boolean, onClick: () -> Unit, content: @Composable () -> Unit) {
    // A random key per instance. pointerInput restarts its handler only when this key or
    // zoomHandler changes.
    val zoomId = remember { UUID.randomUUID().toString() }
    val scaleState = remember { mutableFloatStateOf(1f) }
    val offsetState = remember { mutableStateOf(Offset.Zero) }
    val zoomActive = remember { mutableStateOf(false) }
    val interactionSource = remember { MutableInteractionSource() }
    val press =
        interactionSource.interactions.collectAsState(initial = null)
    val scope = rememberCoroutineScope()
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    // All clamping uses the screen size in pixels from the configuration, not the Box's measured
    // size.
    val width = with(density) { configuration.screenWidthDp.dp.toPx() }
    val height = with(density) { configuration.screenHeightDp.dp.toPx() }

        val behaviour = remember(scope, press, width, height) {
            ZoomPressEffect(scope, zoomActive, scaleState, press, width, height, offsetState)
        }
        // This reruns whenever zoomActive flips. ZoomPressEffect checks the flag itself, so the
        // reset to false launches nothing.
        LaunchedEffect(zoomActive.value) {
            behaviour()
        }
        val zoomHandler = remember(width, height) {
            ZoomPointerHandler(
                width,
                height,
                scaleState,
                offsetState
            )
        }
        // When disabled, gestures still update the state, but the content is drawn untransformed.
        val scale = if (enabled) scaleState.floatValue else 1f
        val offset = if (enabled) offsetState.value else Offset.Zero
        // A double tap sets zoomActive for the LaunchedEffect above. The shared interactionSource
        // supplies the press position that centres the pulse.
        Box(
            modifier = Modifier
                .pointerInput(zoomId, zoomHandler)
                .graphicsLayer(
                    scaleX = scale,
                    scaleY = scale,
                    translationX = offset.x,
                    translationY = offset.y,
                )
                .combinedClickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onDoubleClick = { zoomActive.value = true },
                    onClick = { onClick() },
                )
                .fillMaxSize()
        ) {
            content()
        }
}

/**
 * Applies one zoom step about the centroid plus a pan and writes the results into both states. It
 * returns whether the final horizontal offset moved by at least 0.1 px.
 */
@JvmName("applyZoomAndPan")
fun applyZoomAndPan(
    width: Float,
    height: Float,
    scaleState: MutableFloatState,
    offsetState: MutableState<Offset>,
    centroid: Offset, zoomChange: Float, panChange: Offset
): Boolean {
    var scale = scaleState.floatValue
    val prevScale = scale
    var offset = offsetState.value
    val prevOffset = offset
    // For example, 3.8 * 1.1 = 4.18 is clamped to 4, and 1.0 * 0.95 is clamped to 1.
    scale = max(min(scale * zoomChange, 4f), 1f)
    // With width 1000 at scale 2, maxX is 500. The 2000-wide content, scaled about its centre, can
    // shift 500 before an edge enters the screen.
    val maxX = (width * (scale - 1) / 2)
    val maxY = (height * (scale - 1) / 2)

    scaleState.floatValue = scale

    // This is the centroid's fractional position across the scaled content, using the new scale
    // with the old offset.
    val relX =
        (centroid.x - offset.x + (width * (scale - 1) / 2)) / (width * scale)
    val relY =
        (centroid.y - offset.y + (height * (scale - 1) / 2)) / (height * scale)

    // Moving scale from 1 to 2 with width 1000 and the centroid at 750, relX is 0.625, so offsetX
    // = -2*0.125*1*1000 = -250. The point at 750 then stays at 750. At relX 0.5, or with no scale
    // change, this term is 0.
    val offsetX = -scale * ((relX - .5f) * (scale / prevScale - 1)) * width
    val offsetY = -scale * ((relY - .5f) * (scale / prevScale - 1)) * height

    offset = offsetState.value
    offset += Offset(
        panChange.x + offsetX,
        panChange.y + offsetY
    )
    offsetState.value = offset

    val minX = -maxX
    val minY = -maxY
    val coercedX = min(max(offset.x, minX), maxX)
    val coercedY = min(max(offset.y, minY), maxY)
    offsetState.value = Offset(coercedX, coercedY)
    // This compares against the offset from before the call. A pan that clamping fully cancels, or
    // a purely vertical move, therefore returns false.
    val deltaX = offsetState.value.run { prevOffset - this }
    // False only when the horizontal offset barely moved
    return !(deltaX.x < 0.1f && deltaX.x > -0.1f)
}
