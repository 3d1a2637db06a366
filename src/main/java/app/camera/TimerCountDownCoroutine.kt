/*
 * Every 100 ms, publishes the milliseconds since `lastCaptureTime` into `elapsed` until
 * `timerSeconds` seconds have passed, then resets `timerSeconds` to zero, which ends the
 * countdown.
 */
package app.camera

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.delay

suspend fun TimerCountDownCoroutine(
    lastCaptureTime: Long,
    controller: CameraController,
    elapsed: MutableLongState,
) {
    // Repeat until the specified time has elapsed
    while ((lastCaptureTime + (controller.timerSeconds.intValue * 1000)) > System.currentTimeMillis()) {
        delay(100)
        elapsed.longValue = System.currentTimeMillis() - lastCaptureTime
    }
    controller.timerSeconds.intValue = 0
}
