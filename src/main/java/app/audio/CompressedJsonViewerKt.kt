/*
 * Two composables play Lottie animations full screen: one from a bundled raw resource, the other
 * from JSON carried inside the post's dfile thumbnail. Both pair the loaded composition with
 * animated progress and pass that progress to LottieAnimation as a lambda.
 */
package app.audio

import com.dalriza.sanatan.R
import android.util.Base64
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import java.io.ByteArrayInputStream
import java.util.zip.GZIPInputStream

@Composable
fun showRawResourceAnimation() {
    val lottieComposition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.fullscreen_animation))
    val imagePainter = animateLottieCompositionAsState(composition = lottieComposition.value)
    // The lambda reads the animated value only when LottieAnimation calls it, not while this
    // function composes.
    val onClick = remember(imagePainter) {
        { imagePainter.value }
    }
    LottieAnimation(composition = lottieComposition.value, progress = onClick, modifier = Modifier.fillMaxSize())
}

@Composable
fun showEncodedJsonViewer(viewerContext: ViewerContext) {
    // The thumbnail holds a Base64-encoded, gzip-compressed Lottie JSON
    val decodedBytes =
        remember {
            val thumbnailB64 = viewerContext.dfile?.thumbnail ?: ""
            var input = Base64.decode(thumbnailB64, Base64.DEFAULT)
            val bais = ByteArrayInputStream(input)
            val gzIn = GZIPInputStream(bais)
            // The whole decompressed stream is read into memory before being turned into a UTF-8
            // string.
            val allbytes = gzIn.readBytes()
            String(allbytes, Charsets.UTF_8)
        }
    // The composition is cached under the post id, so posts with the same id share one parsed
    // animation.
    val lottieComposition = rememberLottieComposition(
        LottieCompositionSpec.JsonString(decodedBytes),
        cacheKey = viewerContext.post._id
    )
    val imagePainter = animateLottieCompositionAsState(composition = lottieComposition.value)
    val onClick = remember(imagePainter) {
        { imagePainter.value }
    }
    LottieAnimation(composition = lottieComposition.value, progress = onClick, modifier = Modifier.fillMaxSize())
}
