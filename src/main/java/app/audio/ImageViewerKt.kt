/*
 * Shows images in Compose: showImage loads a Uri through Coil at full size with a loader that can
 * play animations. GifViewer passes a share Uri from the dfile state to it once one is present.
 * ImageViewer paints the stored thumbnail at once, then swaps in a full bitmap loaded off the main
 * thread.
 */
package app.audio

import android.net.Uri
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import coil.size.Size
import com.dalriza.sanatan.data.SimpleDfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun showImage(model: Uri) {
    val context = LocalContext.current
    // The loader is built once and reused across recompositions instead of on every call.
    val imageLoader = remember {
        ImageLoader.Builder(context)
            .components {
                // Animated images: ImageDecoder from API 28, the GIF decoder below it
                if (Build.VERSION.SDK_INT >= 28) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }
            .build()
    }
    // ORIGINAL size loads the image at its own pixel size rather than the composable's measured
    // size.
    val request = ImageRequest.Builder(context)
        .data(model)
        .size(Size.ORIGINAL)
        .build()
    val painter = rememberAsyncImagePainter(model = request, imageLoader = imageLoader)
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.Crop,
    )
}

@Composable
fun GifViewer(viewerContext: ViewerContext, dfile: SimpleDfile) {
    val state = rememberDfileState(viewerContext.post, dfile)
    val context = LocalContext.current
    val post = viewerContext.post
    // The effect reruns only when the post's rememberId changes, and nothing is drawn until
    // state.uri holds a value.
    LaunchedEffect(key1 = post.rememberId) {
        state.getShareUri(context)
    }
    val uri = state.uri.value
    if (uri != null) {
        showImage(uri)
    }
}

@Composable
fun ImageViewer(viewerContext: ViewerContext, dfile: SimpleDfile) {
    val state = rememberDfileState(viewerContext.post, dfile)
    val context = LocalContext.current
    // The thumbnail painter is drawn first; the effect below may later replace it with a full
    // bitmap.
    val thumbnail = state.thumbnail.value
    val name = state.dfile.name
    Image(
        painter = thumbnail,
        contentDescription = name,
        modifier = Modifier.fillMaxSize(),
        contentScale = viewerContext.contentScale,
    )
    val post = viewerContext.post
    val rememberId = post.rememberId
    LaunchedEffect(key1 = rememberId) {
        // The load runs in its own IO scope, so cancelling the effect does not stop it.
        CoroutineScope(Dispatchers.IO).launch {
            // Content types for which no full bitmap is loaded
            val supportedTypes = listOf("thumbnail", "sticker/data:webp")
            if (!supportedTypes.contains(state.post.content_type)) {
                val bitmap = state.loadBitmap(context)
                // A null bitmap leaves the thumbnail showing; a loaded one replaces the painter,
                // and the Image redraws with it.
                if (bitmap != null) {
                    state.thumbnail.value = BitmapPainter(bitmap.asImageBitmap())
                }
            }
        }
    }
}
