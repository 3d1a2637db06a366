/*
 * Holds the capture state that the overlay's Compose UI observes and moves it through a cycle.
 * bindCamera resets the state, and capture either arms the self-timer or fires. A saved photo
 * arrives through onPhotoSaved as the uri awaiting crop, and onCropped or onReset clears it. Video
 * shares the capture entry: toggleRecording starts a file recording, and its Finalize event clears
 * the state and adds the file. Photos and videos both end in component.addPhotos.
 */
package app.camera

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import java.io.File
import java.util.concurrent.Executor

/**
 * The camera overlay's device side: the CameraX use cases, photo capture, video recording, the
 * self-timer and the photo waiting to be cropped. Finished media go to the component's list.
 */
class CameraController(private val context: Context, private val component: CameraComponent) {
    /** True selects the front lens. */
    val lensFacing = mutableStateOf(false)
    val photoUseCase: ImageCapture = ImageCapture.Builder().build()
    val videoUseCase: VideoCapture<Recorder> = VideoCapture.withOutput(Recorder.Builder().build())
    val outputDirectory: File = context.cacheDir
    /**
     * This is the main-thread executor, so recording events write Compose state on the main
     * thread.
     */
    val cameraExecutor: Executor = ContextCompat.getMainExecutor(context)

    /** Recorded time of the running video in ms. */
    val elapsed = mutableStateOf(0L)
    /** Seconds left on the self-timer; 0 when no countdown runs. */
    val timerSeconds = mutableIntStateOf(0)
    /** Self-timer length picked in the options (0, 5 or 10). */
    val delaySeconds = mutableIntStateOf(0)
    /** The captured photo until it is cropped or dropped. */
    val uri = mutableStateOf<Uri?>(null)
    /**
     * Non-null from the start of a recording until its Finalize event; toggleRecording reads it to
     * choose between stop and start.
     */
    var recording: Recording? = null

    private val ready = mutableStateOf(false)
    private val capturing = mutableStateOf(false)
    private val videoMode = mutableStateOf(false)
    private var countedDown = false

    fun isCameraReady(): Boolean = ready.value

    /** Clears what a previous capture left and marks the camera ready for the next one. */
    fun bindCamera() {
        capturing.value = false
        elapsed.value = 0L
        ready.value = true
    }

    fun isCapturing(): Boolean = capturing.value

    fun isVideoMode(): Boolean = videoMode.value

    fun toggleVideoMode() {
        videoMode.value = !videoMode.value
    }

    /** Switches the flash of the photo capture on and off. */
    fun toggleTorch() {
        // Flips only between ON and OFF; AUTO is not ON, so a toggle from AUTO turns the flash ON.
        photoUseCase.flashMode =
            if (photoUseCase.flashMode == ImageCapture.FLASH_MODE_ON) ImageCapture.FLASH_MODE_OFF else ImageCapture.FLASH_MODE_ON
    }

    /**
     * With a delay picked, the first call starts the countdown and the countdown's end calls this
     * again; then a photo is taken (ImageCaptureOverlay watches isCapturing) or, in video mode, the
     * recording is toggled.
     */
    fun capture() {
        // With delaySeconds 5, the first call sets countedDown and sets timerSeconds to 5, then
        // returns. The second call resets countedDown and fires. With a delay of 0, it fires at
        // once.
        if (delaySeconds.intValue > 0 && !countedDown) {
            countedDown = true
            timerSeconds.intValue = delaySeconds.intValue
            return
        }
        countedDown = false
        // In video mode, a second capture stops the running recording instead of starting another.
        if (videoMode.value) toggleRecording() else capturing.value = true
    }

    /** Called by the capture callback with the saved file, or null when the capture failed. */
    fun onPhotoSaved(file: File?) {
        capturing.value = false
        // On failure uri is left unchanged, so no new crop begins.
        if (file != null) uri.value = Uri.fromFile(file)
    }

    fun toggleRecording() {
        val active = recording
        if (active != null) {
            // stop only asks for the end; the state is cleared later, in the Finalize event.
            active.stop()
            return
        }
        val file = File.createTempFile("VID_", ".mp4", outputDirectory)
        var pending = videoUseCase.output.prepareRecording(context, FileOutputOptions.Builder(file).build())
        // withAudioEnabled needs RECORD_AUDIO, so without that permission the video records
        // without sound.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            pending = pending.withAudioEnabled()
        }
        capturing.value = true
        component.isRecording = true
        recording = pending.start(cameraExecutor) { event ->
            elapsed.value = event.recordingStats.recordedDurationNanos / 1_000_000
            if (event is VideoRecordEvent.Finalize) {
                recording = null
                capturing.value = false
                component.isRecording = false
                // Only an error-free recording joins the list, but the state resets either way.
                if (!event.hasError()) component.addPhotos(listOf(Uri.fromFile(file)))
            }
        }
    }

    /** The cropped photo joins the component's list. */
    fun onCropped(cropped: Uri) {
        // Clearing uri ends the pending crop, and the cropped copy joins the list in place of the
        // original.
        uri.value = null
        component.addPhotos(listOf(cropped))
    }

    fun onReset() {
        uri.value = null
    }
}
