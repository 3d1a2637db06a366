package app.profile

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import androidx.core.graphics.createBitmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

suspend fun ProfileScreen.vipShareImageJob( context: Context, outputUri : MutableState<Uri?> ){
    // Returns without setting outputUri when the picture has no height, since a bitmap needs
    // positive dimensions.
    if (userContext.viewModel.picture.height<1) {
        return
    }
    // Create a bitmap with the same dimensions as the picture
    val bitmap = createBitmap(userContext.viewModel.picture.width, userContext.viewModel.picture.height)

    val canvas = Canvas(bitmap)

    // Draw the picture to the canvas
    canvas.drawPicture(userContext.viewModel.picture)

    // Create a temporary file to save the bitmap
    val file = File.createTempFile("vip_card", ".jpg", context.cacheDir)

    try {
        // Save the bitmap to the file
        val outputStream = FileOutputStream(file)
        // JPEG quality 90 on the 0–100 scale.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
        outputStream.flush()
        outputStream.close()

        // Get the URI for the file using FileProvider
        val uri = FileProvider.getUriForFile(
            context,
            context.packageName + ".fileprovider",
            file
        )

        // Store the URI in state
        outputUri.value = uri


    } catch (e: IOException) {
        // On failure outputUri keeps its previous value.
        e.printStackTrace()
    }
}
