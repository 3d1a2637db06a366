/*
 * Shows an image-with-title button and lets a tap on it open the system photo picker.
 * ImagePickerSection puts ImageButtonContent, with no click handler of its own, inside
 * ImageRequestLayout, so the tap lands on the wrapping Box and starts the picker. The chosen Uris
 * then go to the suspend listener in a coroutine on the main dispatcher. ImageButton reuses the
 * same content with a different drawable and its own click handler. Title text is white when
 * selected and black otherwise.
 */
package app.share

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.audio.playback.ColorPalette.MaterialColors
import app.audio.playback.clickable
import app.ui.components.StyledText
import app.ui.components.TextStyle
import com.dalriza.sanatan.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun ImagePickerSection(
    title: String,
    selected: Boolean = false,
    imageListener: suspend (List<Uri>) -> Unit,
) {
    // multiple = false selects the single-item picker contract, and enabled = true means every tap
    // opens the picker.
    ImageRequestLayout(imageListener, multiple = false, enabled = true) {
        // onClick = null keeps the column itself unclickable, so the tap is left to the
        // surrounding Box.
        ImageButtonContent(
            painter = painterResource(id = R.drawable.image),
            title = title,
            selected = selected,
            onClick = null
        )
    }
}

@Composable
fun ImageRequestLayout(
    imageListener: suspend (List<Uri>) -> Unit,
    multiple: Boolean,
    enabled: Boolean,
    content: @Composable () -> Unit,
) {
    // Picks one or several images and hands them to imageListener as a list
    val requester =
        if (!multiple) {
            // The picker returns null when the user backs out, and in that case the listener is
            // not called.
            rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
                if (uri != null) {
                    // The scope is created per result and is not tied to the composition, so the
                    // listener keeps running after this composable leaves.
                    CoroutineScope(Dispatchers.Main).launch { imageListener(listOf(uri)) }
                }
            }
        } else {
            // This contract returns an empty list on cancel, and that empty list is still passed
            // on, so the listener must handle zero Uris.
            rememberLauncherForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { uris ->
                CoroutineScope(Dispatchers.Main).launch { imageListener(uris) }
            }
        }
    Box(
        modifier = Modifier.clickable {
            if (enabled) {
                // Both contracts accept this request, and ImageOnly keeps videos out of the
                // picker.
                requester.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }
        }
    ) {
        content()
    }
}

@Composable
fun ImageButton(
    title: String,
    selected: Boolean = false,
    onClick: () -> Unit
) {
    ImageButtonContent(
        painter = painterResource(id = R.drawable.header_image),
        title = title,
        selected = selected,
        onClick = onClick
    )
}

@Composable
fun ImageButtonContent(
    painter: androidx.compose.ui.graphics.painter.Painter,
    title: String,
    selected: Boolean,
    onClick: (() -> Unit)?
) {
    // Only a non-null onClick makes the column clickable.
    val modifier = if (onClick != null) Modifier.clickable { onClick() } else Modifier
    Column(
        modifier = modifier.wrapContentSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painter = painter, contentDescription = title)
        Spacer(modifier = Modifier.height(8.dp))
        // The title doubles as the image's contentDescription above, so the same string is both
        // shown and read by accessibility services.
        StyledText(
            title,
            TextStyle.BodyMediumC,
            color = if (selected) MaterialColors.white else MaterialColors.black
        )
    }
}
