/*
 * Builds the camera screen: a lens selector is derived from `controller.lensFacing`, and
 * `CameraUseCasePreview` binds either the photo or the video use case next to a shared preview
 * surface. In photo mode a capture button is shown, and a temporary JPEG is written each time
 * `controller.isCapturing()` turns true. In video mode the screen shows the elapsed time and a
 * record toggle, and asks for audio permission. While `timerSeconds` is above zero, a countdown
 * overlay counts up in `elapsed`. When the timer coroutine sets `timerSeconds` to zero, the
 * overlay leaves composition and its dispose result calls `controller.capture()`.
 */
package app.camera

import android.view.ScaleGestureDetector
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import app.audio.playback.ColorPalette
import app.audio.playback.GradientBrushes
import app.audio.playback.clickable
import app.audio.formatDuration
import app.ui.components.CompactButton
import app.ui.components.PermissionRequestEntry
import app.ui.components.StyledText
import app.ui.components.TextStyle
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun CameraPreview(controller: CameraController, cameraType: MediaType) {
    // The selector is rebuilt only when `lensFacing.value` changes; true requires the front lens
    // and false the back lens.
    val selector = remember(controller.lensFacing.value) {
        CameraSelector.Builder()
            .requireLensFacing(if(controller.lensFacing.value) CameraSelector.LENS_FACING_FRONT else CameraSelector.LENS_FACING_BACK)
            .build()
    }

    // The key is the current result of `isCameraReady()`, so `bindCamera()` runs again each time
    // that result changes.
    LaunchedEffect(controller.isCameraReady()) { controller.bindCamera() }

    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        // Only one use case is passed at a time, and `CameraUseCasePreview` unbinds everything
        // before binding, so switching modes drops the other use case.
        if(cameraType ==  MediaType.PHOTO) {
            CameraUseCasePreview(selector, controller.photoUseCase)
            ImageCaptureOverlay(controller)
        } else {
            CameraUseCasePreview(selector, controller.videoUseCase)

            Box(Modifier.fillMaxSize().padding(top = 48.dp), contentAlignment = Alignment.TopCenter) {
                StyledText(formatDuration(controller.elapsed.value), TextStyle.LabelSmallD, color = ColorPalette.MaterialColors.white)
            }

            RecordingIndicator(controller)

            // The trailing lambda is empty, so nothing extra happens once the permission result
            // arrives.
            PermissionRequestEntry(
                "Audio",
                android.Manifest.permission.RECORD_AUDIO,
                true
            ) {}

            // Keyed on a constant, so this runs once each time the video branch enters
            // composition: it waits one second and then calls `bindCamera()` again.
            LaunchedEffect(true) {
                delay(1000)
                controller.bindCamera()
            }
        }

        Box(Modifier.fillMaxSize().align(Alignment.Center), contentAlignment = Alignment.CenterEnd) {
            ContentLayout(controller)
        }

        // Show countdown overlay if active
        if(controller.timerSeconds.intValue > 0) {
            // When the countdown coroutine resets `timerSeconds` to 0, this branch leaves
            // composition, and the dispose result sees zero and calls `capture()`.
            TimerCountDown(controller) { controller.capture() }
        }
    }
}

/**
 * Shows a `PreviewView` and binds `preview` plus the given use case to the current lifecycle
 * owner. The binding happens once the camera provider arrives and again whenever the selector
 * changes. After each binding it installs pinch-to-zoom and a touch listener for the new camera.
 */
@Composable
fun CameraUseCasePreview(
    selector: CameraSelector,
    useCase: UseCase,
) {
    // 1) Hold the provider in Compose state
    val provider = remember { mutableStateOf<ProcessCameraProvider?>(null) }

    val context = LocalContext.current


    // `preview` and `previewView` are remembered, so the surface provider is wired only once and
    // the same `Preview` is rebound on every selector change.
    val preview = remember {
        Preview.Builder().build()
    }

    val previewView = remember {
        PreviewView(context).also { preview.setSurfaceProvider(it.surfaceProvider) }
    }

    val lifecycleOwner = LocalLifecycleOwner.current

    // The factory returns the remembered view rather than creating a new one, so the touch
    // listener set below lands on the view that is displayed.
    AndroidView(factory = { previewView }, modifier = Modifier.fillMaxSize())

    // 2) Fetch the provider and stash it in state once the future completes
    LaunchedEffect(true) {
        // The listener runs on the main executor and writes the provider into state, and that
        // change restarts the keyed effect below.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        cameraProviderFuture.addListener(
            { provider.value = cameraProviderFuture.get() },
            ContextCompat.getMainExecutor(context)
        )
    }

    // 3) Now, if our provider is non‐null, bind/unbind on changes to (selector, provider)
    LaunchedEffect(selector, provider.value) {
        // early‐out if we haven't grabbed the provider yet
        provider.value ?: run {
            // With no provider yet nothing is bound; the effect runs again once `provider.value`
            // is set.
            return@LaunchedEffect
        }

        // --- UNBIND everything ---
        provider.value?.unbindAll()

        // --- BIND preview + use case ---
        val camera = provider.value?.let { p ->
            p.bindToLifecycle(
                lifecycleOwner, selector, preview, useCase
            )
        }

        // --- SET UP the pinch‐to‐zoom & touch listeners ---
        val scaleListener =
            object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    // The new ratio is the current ratio times the gesture factor, e.g. 2.0 × 1.1
                    // = 2.2; with no camera the base falls back to 1f and the set call is skipped.
                    val currentZoom = camera?.cameraInfo?.zoomState?.value?.zoomRatio ?: 1f
                    camera?.cameraControl?.setZoomRatio(currentZoom * detector.scaleFactor)
                    return true
                }
            }
        val scaleDetector = ScaleGestureDetector(context, scaleListener)
        // The listener is replaced on every rebind, so it always holds the camera returned by the
        // latest `bindToLifecycle`.
        previewView.setOnTouchListener(
            FocusTouchListener(previewView, camera, scaleDetector)
        )
    }
}

@Composable
fun ImageCaptureOverlay(controller: CameraController) {
    Row(
        Modifier.padding(bottom = 120.dp).fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Photo capture button
        TakePhotoButton(takePhotoClick = { controller.capture() })

        // Use effect to handle the image capture
        LaunchedEffect(controller.isCapturing()) {
            // The effect is keyed on `isCapturing()`, so it fires on every change but takes a
            // picture only when the value has become true.
            if (controller.isCapturing()) {
                // Each capture gets a new uniquely named `IMG_*.jpg` in `outputDirectory`, and
                // `CallbackAdapter` receives that file and the controller for the result.
                val photoFile = File.createTempFile("IMG_", ".jpg", controller.outputDirectory)
                val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()

                val imageCaptureCallback = CallbackAdapter(photoFile, controller)

                // Take the picture using the controller's photoUseCase
                controller.photoUseCase.takePicture(
                    outputOptions,
                    controller.cameraExecutor,
                    imageCaptureCallback
                )
            }
        }
    }
}

/**
 * A countdown timer that displays and updates at regular intervals
 */
@Composable
fun TimerCountDown(controller: CameraController, caputureCallBack: () -> Unit) {
    val scope = rememberCoroutineScope()

    // Start time of the countdown
    val lastCaptureTime = remember { System.currentTimeMillis() }
    val elapsed = remember { mutableLongStateOf(0L) }

    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Box(Modifier.size(100.dp), contentAlignment = Alignment.Center) {
            // Fraction of the timer that has passed, e.g. 1500 ms elapsed of a 3 s timer gives
            // 1500 / 3000 = 0.5.
            val progressValue = elapsed.longValue / (1000f * controller.timerSeconds.intValue)

            // Display the countdown progress
            CompactButton(progressValue)

            // To show remaining time
            val remainingTime = (controller.timerSeconds.intValue - elapsed.longValue / 1000).toString()

            // The remaining seconds use integer division, e.g. 3 − 1500 / 1000 = 2, so the label
            // shows 3 until a full second has passed.
            StyledText(remainingTime, TextStyle.BodyLargeC, color = ColorPalette.MaterialColors.white)
        }
    }

    // Run the countdown; the callback fires on dispose once the timer has reached zero
    DisposableEffect(true) {
        // The coroutine belongs to this composable's scope, so leaving composition cancels the
        // countdown.
        scope.launch {
            TimerCountDownCoroutine(lastCaptureTime, controller, elapsed)
        }
        // If this is disposed while `timerSeconds` is still non-zero, the callback is skipped and
        // no capture happens.
        IdleCallbackListener(controller, caputureCallBack)
    }
}

@Composable
fun RecordingIndicator(
    controller: CameraController
) {
    Box(
        Modifier.padding(bottom = 64.dp).clickable { controller.toggleRecording() },
        contentAlignment = Alignment.Center
    ) {
        // Progress is the elapsed fraction of one minute, e.g. 30000 ms gives 0.5.
        CompactButton(controller.elapsed.value.toFloat() / 60000)

        // The inner 24 dp square gets a corner radius of 0 (sharp corners) while capturing and 50
        // px otherwise.
        val scale = if (controller.isCapturing()) 0f else 50f

        Box(
            Modifier
                .size(24.dp)
                .background(GradientBrushes.emberGradient, RoundedCornerShape(scale))
        )
    }

    // Close the active recording when leaving composition
    if (controller.isCapturing()) {
        // This effect exists only while capturing, so it is disposed as soon as capturing ends or
        // the indicator leaves composition, and at that point it closes `controller.recording` if
        // one is set.
        DisposableEffect(true) {
            CloseOnDisposeListener(controller)
        }
    }
}
