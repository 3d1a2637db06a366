/*
 * Bridges CameraX's save callback to CameraController: a success passes the file this adapter was
 * built with, and any ImageCaptureException passes null.
 */
package app.camera

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import java.io.File

/**
 * Hands the photo file ImageCapture wrote to the controller; a failed capture hands it null.
 */
class CallbackAdapter(
    private val photoFile: File,
    private val controller: CameraController,
) : ImageCapture.OnImageSavedCallback {
    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        controller.onPhotoSaved(photoFile)
    }

    override fun onError(exception: ImageCaptureException) {
        controller.onPhotoSaved(null)
    }
}
