/*
 * Loads an image from a Uri, corrects its EXIF rotation, and shows it under a pan-and-zoom gesture
 * layer with a fixed square outline. On Crop, the outline's corners are mapped back into bitmap
 * pixels, that region is cut out, written as a JPEG in the cache directory, and its file Uri is
 * handed back. ImageCropper loads the bitmap and shows a loading text while it is null. It then
 * wraps CropImageView, whose scale, offset and container size are read by cropBitmap through
 * lambdas at the moment Crop is tapped. The drawn outline and the crop use the same square side
 * from fitSizeWithin, so what is framed is what is cut.
 */
package app.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.exifinterface.media.ExifInterface
import app.ui.components.ChipButton
import app.ui.components.StyledText
import app.ui.components.TextStyle
import java.io.File
import java.io.FileOutputStream
import kotlin.math.min
import kotlinx.coroutines.launch

@Composable
fun CropImageView(
    bitmap: Bitmap,
    onCrop: (Bitmap) -> Unit,
    onCancel: () -> Unit
) {
    // Zoom factor, compounded by multiplying each gesture's zoom; it has no lower or upper bound.
    var scale by remember { mutableStateOf(1f) }
    // Pan in container pixels, summed from each gesture's pan.
    var offset by remember { mutableStateOf(Offset.Zero) }
    // Stays Size.Zero until the first onSizeChanged callback reports the laid-out size.
    var parentSize by remember { mutableStateOf(Size.Zero) }
    val scope = rememberCoroutineScope()
    val imageBitmap = bitmap.asImageBitmap()

    // Passes getters rather than values, so cropBitmap sees the scale, offset and size current
    // when the button is pressed, not those from when this lambda was remembered.
    val crop: () -> Unit = remember(scope, bitmap, onCrop) {
        {
            scope.launch {
                cropBitmap(bitmap, onCrop, { scale }, { offset }, { parentSize })
            }
        }
    }

    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black)
            .onSizeChanged { parentSize = it.toSize() }
            .pointerInput(Unit) {
                // Rotation and centroid are ignored, so only pan and zoom affect the crop.
                detectTransformGestures { _, pan, zoom, _ ->
                    scale *= zoom
                    offset += pan
                }
            }
    ) {
        val frameSide = min(parentSize.width, parentSize.height)
        Image(
            imageBitmap,
            null,
            Modifier
                .fillMaxSize()
                .graphicsLayer {
                    // graphicsLayer scales about the layer centre and then translates;
                    // computeCropOffset inverts exactly this transform.
                    scaleX = scale
                    scaleY = scale
                    translationX = offset.x
                    translationY = offset.y
                }
                .clipToBounds(),
            contentScale = ContentScale.Fit
        )
        Box(
            Modifier
                .fillMaxSize()
                .drawBehind {
                    // Outline of the square area that is cut out on crop
                    val frameSize = fitSizeToBitmap(parentSize, imageBitmap)
                    // Centred square whose side is the shorter side of the Fit-scaled image,
                    // matching fixedSize in cropBitmap.
                    drawRect(
                        color = Color.White,
                        topLeft = Offset(
                            (parentSize.width - frameSize.width) / 2f,
                            (parentSize.height - frameSize.height) / 2f
                        ),
                        size = frameSize,
                        style = Stroke()
                    )
                }
        )
        Row(
            Modifier
                .align(Alignment.BottomCenter)
                .padding(16.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            ChipButton("Cancel", onClick = onCancel)
            Spacer(Modifier.width(16.dp))
            ChipButton("Crop", onClick = crop)
        }
    }
}

@Composable
fun ImageCropper(
    uri: Uri,
    onCropFinished: (Uri) -> Unit,
    onCancel: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Decoding runs once, synchronously, on the first composition; a failed load leaves the state
    // null.
    val state = remember { mutableStateOf(loadOrientedBitmap(context, uri)) }

    state.value?.also { bitmap ->
        val callback: (Bitmap) -> Unit = remember(scope, context, onCropFinished) {
            { bmp: Bitmap -> scope.launch { saveBitmap(context, bmp, onCropFinished) } }
        }
        // Each cropped bitmap is saved in a coroutine, and onCropFinished receives the temp file's
        // Uri.
        CropImageView(bitmap, callback, onCancel)
    } ?: run {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            StyledText("Loading image...", TextStyle.BodyMediumC)
        }
    }
}

private fun loadOrientedBitmap(context: Context, uri: Uri): Bitmap? = try {
    // EXIF is read from one stream and pixels from a second, so the decode starts at the beginning
    // of the data; a null stream counts as normal orientation.
    val orientation = context.contentResolver.openInputStream(uri)?.use { stream ->
        ExifInterface(stream).getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )
    } ?: ExifInterface.ORIENTATION_NORMAL

    // Any exception prints its trace and yields null; a null decode result also throws here when
    // rotate is called, and is caught the same way.
    BitmapFactory.decodeStream(context.contentResolver.openInputStream(uri))
        .rotate(orientation)
} catch (e: Exception) {
    e.printStackTrace()
    null
}

/**
 * Only the three rotation tags add a rotation; other non-normal tags, such as mirror flags, leave
 * an identity matrix.
 */
private fun Bitmap.rotate(orientation: Int): Bitmap =
    orientation.takeIf { it != ExifInterface.ORIENTATION_NORMAL }
        ?.let { o ->
            val matrix = Matrix().apply {
                when (o) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> postRotate(90f)
                    ExifInterface.ORIENTATION_ROTATE_180 -> postRotate(180f)
                    ExifInterface.ORIENTATION_ROTATE_270 -> postRotate(270f)
                }
            }
            // Filtering is on so rotated pixels are smoothed; width and height swap for 90 and
            // 270.
            Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
        } ?: this

/** Maps a point of the container to pixel coordinates of the bitmap, undoing pan and zoom. */
fun computeCropOffset(
    offset: Offset,
    parentWidth: Float,
    scale: Float,
    fittedWidth: Float,
    parentHeight: Float,
    fittedHeight: Float,
    pixelsPerUnitX: Float,
    pixelsPerUnitY: Float,
    x: Float,
    y: Float
): Pair<Float, Float> {
    // Moves to the layer centre, removes the pan, divides out the zoom, then moves to the fitted
    // image's top-left; at scale 1 and zero offset, x 135 in a 1080-wide container with a
    // 1080-wide fitted image gives 540 + (135 - 540) = 135.
    val imageUnscaledX = fittedWidth / 2f + (x - offset.x - parentWidth / 2f) / scale
    val imageUnscaledY = fittedHeight / 2f + (y - offset.y - parentHeight / 2f) / scale
    return imageUnscaledX * pixelsPerUnitX to imageUnscaledY * pixelsPerUnitY
}

/**
 * Keeps the target's aspect ratio and fills one container side, e.g. container 1080x1920 and
 * target 4000x3000: ratio 1.33 > 0.56, so 1080x810.
 */
fun fitSizeWithin(container: Size, target: Size): Size {
    val containerRatio = container.width / container.height
    val targetRatio = target.width / target.height
    return if (targetRatio > containerRatio) {
        val width = container.width
        val height = width / targetRatio
        Size(width, height)
    } else {
        val height = container.height
        val width = height * targetRatio
        Size(width, height)
    }
}

fun fitSizeToBitmap(container: Size, image: ImageBitmap): Size =
    with(image) {
        // The square side is the shorter fitted side, 810 in the 1080x810 example.
        fitSizeWithin(container, Size(width.toFloat(), height.toFloat()))
            .let { fitted -> min(fitted.width, fitted.height) }
            .let { side -> Size(side, side) }
    }

private fun cropBitmap(
    bitmap: Bitmap,
    onCrop: (Bitmap) -> Unit,
    scale: () -> Float,
    offset: () -> Offset,
    parentSize: () -> Size
) {
    val scaleFactor = scale()
    val centerOffset = offset()
    val parent = parentSize()
    val imageWidth = bitmap.width.toFloat()
    val imageHeight = bitmap.height.toFloat()
    val fixedSize = fitSizeWithin(parent, Size(imageWidth, imageHeight)).let { fitted ->
        val side = min(fitted.width, fitted.height)
        Size(side, side)
    }
    val fittedSize = fitSizeWithin(parent, Size(imageWidth, imageHeight))
    // Both factors are equal because Fit keeps the aspect ratio; 4000 / 1080 and 3000 / 810 are
    // both about 3.70.
    val pixelsPerUnitX = imageWidth / fittedSize.width
    val pixelsPerUnitY = imageHeight / fittedSize.height

    // Corners of the crop frame, centred in the container
    val left = (parent.width - fixedSize.width) / 2
    // With a 1080x1920 container and an 810 side, the frame spans 135..945 horizontally and
    // 555..1365 vertically.
    val top = (parent.height - fixedSize.height) / 2
    val right = fixedSize.width + left
    val bottom = fixedSize.height + top

    val (x1, y1) = computeCropOffset(
        centerOffset,
        parent.width,
        scaleFactor,
        fittedSize.width,
        parent.height,
        fittedSize.height,
        pixelsPerUnitX,
        pixelsPerUnitY,
        left,
        top
    )
    // At scale 1 with no pan, these corners map to pixels (500, 0) and (3500, 3000) of a 4000x3000
    // bitmap, a 3000-pixel square.
    val (x2, y2) = computeCropOffset(
        centerOffset,
        parent.width,
        scaleFactor,
        fittedSize.width,
        parent.height,
        fittedSize.height,
        pixelsPerUnitX,
        pixelsPerUnitY,
        right,
        bottom
    )
    // Start coordinates stop one pixel short of the edge, so at least one column and row remain;
    // when the frame reaches past the image, clamping makes the result smaller and possibly not
    // square.
    val startX = x1.coerceIn(0f, imageWidth - 1f).toInt()
    val startY = y1.coerceIn(0f, imageHeight - 1f).toInt()
    val endX = x2.coerceIn(0f, imageWidth).toInt()
    val endY = y2.coerceIn(0f, imageHeight).toInt()
    // Forces a positive size, since createBitmap rejects zero or negative dimensions.
    val safeWidth = maxOf(1, endX - startX)
    val safeHeight = maxOf(1, endY - startY)
    val cropped = Bitmap.createBitmap(bitmap, startX, startY, safeWidth, safeHeight)
    onCrop(cropped)
}

private suspend fun saveBitmap(context: Context, bitmap: Bitmap, onResult: (Uri) -> Unit) {
    // Each call makes a new uniquely named crop_*.jpg in the app cache directory.
    val file = File.createTempFile("crop_", ".jpg", context.cacheDir)
    FileOutputStream(file).apply {
        // Quality 100 is the maximum JPEG quality; the stream is closed before the Uri is handed
        // out.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, this)
        close()
    }
    onResult(Uri.fromFile(file))
}
