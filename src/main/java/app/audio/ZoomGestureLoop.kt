/*
 * Runs a loop, one pass per gesture, that turns pinch and drag input into zoom and pan on the
 * ValueCombiner's scale and offset states. While the gesture is still inside touch slop, zoom and
 * pan are only accumulated. Once either passes the slop, each event's deltas go to
 * applyZoomAndPan, and moved pointers are consumed if it reports the gesture handled. The gesture
 * ends when another handler has consumed a change or when every pointer is lifted.
 */
package app.audio

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChange
import kotlin.math.abs

class ZoomGestureLoop(
    private val state: ValueCombiner,
) {
    suspend fun run(pointerScope: PointerInputScope) {
        pointerScope.awaitEachGesture {
            val touchSlop = viewConfiguration.touchSlop
            var zoom = 1f
            var pan = Offset.Zero
            var pastTouchSlop = false
            // With requireUnconsumed set to false, a gesture can start even when another handler
            // on the element has already consumed the down.
            awaitFirstDown(requireUnconsumed = false)
            do {
                val event = awaitPointerEvent(pass = PointerEventPass.Main)
                val canceled = event.changes.any { it.isConsumed }
                if (!canceled) {
                    val zoomChange = event.calculateZoom()
                    val panChange = event.calculatePan()
                    if (!pastTouchSlop) {
                        zoom *= zoomChange
                        pan += panChange

                        val centroidSize = event.calculateCentroidSize(useCurrent = false)
                        // This converts zoom into pixels so it can be compared with touchSlop like
                        // the pan distance. For example, an accumulated zoom of 1.1 with a
                        // centroid size of 200 gives 0.1 * 200 = 20.
                        val zoomMotion = abs(1 - zoom) * centroidSize
                        val panMotion = pan.getDistance()

                        if (zoomMotion > touchSlop || panMotion > touchSlop) {
                            pastTouchSlop = true
                        }
                    }

                    if (pastTouchSlop) {
                        val centroid = event.calculateCentroid(useCurrent = false)
                        val gestureHandled: Boolean
                        // If nothing changed in this event, it still counts as handled and
                        // applyZoomAndPan is skipped.
                        if (zoomChange == 1f && panChange == Offset.Zero) {
                            gestureHandled = true
                        } else {
                            gestureHandled = applyZoomAndPan(
                                state.width,
                                state.height,
                                state.scaleState,
                                state.offsetState,
                                centroid,
                                zoomChange,
                                panChange
                            )
                        }
                        // Only pointers that actually moved are consumed, and only when
                        // applyZoomAndPan moved the horizontal offset. Otherwise the events stay
                        // unconsumed for other handlers.
                        event.changes.forEach { pointerInputChange ->
                            if (pointerInputChange.positionChange() != Offset.Zero && gestureHandled) {
                                pointerInputChange.consume()
                            }
                        }
                    }
                }
            } while (!canceled && event.changes.any { it.pressed })
        }
    }
}
