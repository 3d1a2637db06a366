/*
 * Compose overlay for the camera screen. cameraControls places a top bar at the top and a gradient
 * strip at the bottom holding the photo/video selector and a single-image picker. Picked URIs are
 * prepended to uriState, and then the image view tab is shown. The selector measures its own row,
 * draws an indicator half that width, and shifts the row by an animated fraction so that the
 * chosen option lies over the indicator. Option clicks write the shared mediaTypeState, which
 * drives both the animation and the preview elsewhere.
 */
package app.camera

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.audio.playback.ColorPalette
import app.audio.playback.clickable
import com.dalriza.sanatan.R
import app.share.ImageRequestLayout
import app.ui.components.StyledText
import app.ui.components.TextStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun CameraComponent.addPhotoButton() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // The picker is disabled while a recording is in progress.
        val enabled = !isRecording
        // Keyed on the component, so the picker receives the same callback across recompositions
        // unless the receiver changes.
        val onPicked = remember<suspend (List<Uri>) -> Unit>(this@addPhotoButton) {
            { uris ->
                addPhotos(uris)
            }
        }
        // multiple = false limits each pick to one image; the icon is the picker's tappable
        // content.
        ImageRequestLayout(onPicked, multiple = false, enabled = enabled) {
            Icon(painter = painterResource(R.drawable.ic_camera), "", tint = Color.White)
        }
    }
}

fun CameraComponent.addPhotos(list: List<Uri>) {
    // An empty list, such as a cancelled pick, leaves both the URI state and the visible tab
    // unchanged.
    if (list.isNotEmpty()) {
        // Builds a new list and assigns it back, so observers of uriState receive a fresh value
        // rather than a mutated one.
        val uris = uriState.value.toMutableList()
        // New items go to the front in their given order; for example, existing [a, b] plus [c]
        // gives [c, a, b].
        uris.addAll(0, list)
        uriState.value = uris
        showTab(CameraComponent.IMAGE_VIEW_TAB)
    }
}

@Composable
fun CameraComponent.sourceOptions() {
    val density = LocalDensity.current

    // Photo maps to 0 and every other media type maps to 1, which is the fraction used by the
    // offset below.
    val selectedTabIndex = if (mediaTypeState.value == MediaType.PHOTO) 0f else 1f
    // Animates between 0 and 1 when the media type changes. Despite its name, it holds a position
    // fraction, not a width.
    val tabWidth by animateFloatAsState(targetValue = selectedTabIndex)

    // Measured size of the option row, written by onSizeChanged. It is zero until the first layout
    // pass.
    val size = remember {
        mutableStateOf(IntSize.Zero)
    }

    Box(
        Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        addPhotoButton()
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            // Selection indicator. It is half the row's measured width and the row's height less
            // the 16 dp bottom padding.
            Box(
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .background(ColorPalette.SaffronColors.saffronGlow, CircleShape)
                    .width(with(density) { (size.value.width / 2).toDp() })
                    .height(with(density) { size.value.height.toDp() } - 16.dp)
            )
        }
        // Remembered so the modifier keeps one callback. Each new size writes the state and
        // recomposes the indicator and the offset.
        val onSizeChanged = remember {
            { newSize: IntSize -> size.value = newSize }
        }
        // The offset is width/4 − fraction × width/2 in pixels. With a 400 px row, photo gives
        // +100 px and video gives −100 px, so the row slides smoothly between the two.
        Row(
            modifier = Modifier
                .onSizeChanged(onSizeChanged)
                // Shifts the options so that the selected one sits over the indicator
                .offset(
                    x = with(density) {
                        (size.value.width / 4 - tabWidth * (size.value.width / 2)).toDp() }
                ),
            horizontalArrangement = Arrangement.Center
        ) {
            // The label passed back by optionItem is ignored; each handler only sets its own media
            // type.
            val onPhoto = remember(this@sourceOptions) {
                { _: String -> mediaTypeState.value = MediaType.PHOTO }
            }
            optionItem("Photo", onPhoto)
            val onVideo = remember(this@sourceOptions) {
                { _: String -> mediaTypeState.value = MediaType.VIDEO }
            }
            optionItem("Video", onVideo)
        }
    }
}

@Composable
fun CameraComponent.cameraControls() {
    // SpaceBetween pins the top bar to the top edge and the selector strip to the bottom.
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        topBar()
        // The gradient fades from transparent to black toward the bottom edge, behind the
        // selector.
        Box(
            Modifier
                .fillMaxWidth()
                .height(80.dp)
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            Color.Transparent,
                            ColorPalette.MaterialColors.black
                        )
                    ),
                ),
            contentAlignment = Alignment.TopStart
        ) {
            sourceOptions()
        }
    }
}

@Composable
fun optionItem(
    text: String,
    onClick: (String) -> Unit
) {
    // Keyed on onClick, so the click lambda stays the same while the handler is unchanged.
    val onItemClick = remember(onClick) {
        { onClick(text) }
    }

    Box(
        modifier = Modifier
            .clickable(onItemClick)
            .padding(bottom = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        StyledText(
            text = text,
            style = TextStyle.LabelMediumD,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = ColorPalette.MaterialColors.white
        )
    }
}

@Composable
fun CameraComponent.topBar() {
    // The gradient runs the opposite way, from black at the top edge to transparent.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(80.dp)
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        ColorPalette.MaterialColors.black,
                        Color.Transparent
                    )
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Tapping close launches a coroutine on the main dispatcher in a new scope that is not
        // tied to the composition. It runs TopBarLaunchedEffect, which calls the listener with an
        // empty list.
        val onClose = remember<() -> Unit>(this@topBar) {
            { CoroutineScope(Dispatchers.Main).launch { TopBarLaunchedEffect(this@topBar) } }
        }
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(64.dp)
                .clickable(onClose),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = "Close",
                colorFilter = ColorFilter.tint(ColorPalette.MaterialColors.white)
            )
        }
        // System back takes the same route through TopBarSecondEffect, so it has the same effect
        // as tapping close.
        val onBack = remember<() -> Unit>(this@topBar) {
            { CoroutineScope(Dispatchers.Main).launch { TopBarSecondEffect(this@topBar) } }
        }
        // BackHandler intercepts back presses only while this top bar is in the composition.
        BackHandler(onBack = onBack)
    }
}
