/*
 * Plays a Lottie animation from the raw resource id passed as index. The composition is loaded and
 * remembered for that id, animateLottieCompositionAsState drives its progress once through by
 * default, and LottieAnimation draws each frame with layer opacity, layer shadows and merge paths
 * turned on.
 */
package app.ui.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
internal fun CachingImage(index: Int, shapeState: Modifier = Modifier.fillMaxSize()) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(index))
    val progressState = animateLottieCompositionAsState(composition)
    LottieAnimation(
        composition = composition,
        progress = { progressState.progress },
        modifier = shapeState,
        applyOpacityToLayers = true,
        applyShadowToLayers = true,
        enableMergePaths = true,
        maintainOriginalImageBounds = true,
    )
}
