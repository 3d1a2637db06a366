/*
 * Draws the camera overlay controls in Compose: a shutter button, a vertical column of toggle
 * icons and a pop-out row of delay choices. ContentLayout reads from a CameraController and writes
 * back to it. The chosen delay is stored in the controller's delaySeconds state, and the mode and
 * torch icons call its toggle methods. Whether the delay row is open is kept only in local
 * remembered state: the delay icon opens it, and picking a value closes it. IconButton and
 * NumberItem share one look, a 32 dp circle that fills white when active, with the icon or text
 * coloured to contrast with the fill.
 */
package app.camera

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.audio.playback.ColorPalette.MaterialColors
import app.audio.playback.ColorPalette.SaffronColors
import app.audio.playback.ColorUtils
import app.audio.playback.clickable
import app.ui.components.StyledText
import app.ui.components.TextStyle
import com.dalriza.sanatan.R

@Composable
fun TakePhotoButton(
    takePhotoClick: () -> Unit
) {
    Image(
        painter = painterResource(R.drawable.shutter),
        contentDescription = "Take picture",
        modifier = Modifier
            .size(64.dp)
            .clickable {
                takePhotoClick()
            },
        colorFilter = ColorFilter.tint(MaterialColors.white)
    )
}

@Composable
fun ContentLayout(
    cameraState: CameraController,
) {
    val isVideo = cameraState.isVideoMode()
    // Held by remember, so it survives recomposition but resets to closed if ContentLayout leaves
    // the composition; it is never passed to the controller.
    var isDelayOptionsShown by remember { mutableStateOf(false) }
    // Both the delay row and the button column use this same horizontal padding, so their right
    // edges line up inside the Box.
    val modifier = Modifier
        .padding(horizontal = 16.dp)
    val cam = R.drawable.camera
    // TopEnd places the delay row and the button column at the same top-right corner. The row is
    // emitted first, so the column draws over the row's right end, where NumberRow keeps an empty
    // slot.
    Box(
        contentAlignment = Alignment.TopEnd
    ) {
        // Number Options Row (conditionally visible)
        if (isDelayOptionsShown) {
            Box(
                modifier = modifier
            ){
                // One click both stores the value on the controller and hides the row. The delay
                // icon below stays highlighted for any non-zero choice, such as 5 or 10, and
                // picking 0 clears the highlight.
                NumberRow(
                    selectedInSeconds = cameraState.delaySeconds.intValue,
                    onClick = { selectedValue ->
                        cameraState.delaySeconds.intValue = selectedValue
                        isDelayOptionsShown = false
                    }
                )
            }
        }

        // Option buttons
        Column(
            modifier = modifier
                .background(ColorUtils.withAlpha(0.3f, MaterialColors.black), CircleShape)
                .padding(4.dp),
            horizontalAlignment = Alignment.End
        ) {
            // Number Icon
            IconButton(
                icon = R.drawable.number,
                toggleOrClear = cameraState.delaySeconds.intValue != 0,
                onClick = {
                    isDelayOptionsShown = !isDelayOptionsShown
                }
            )

            Spacer(modifier = Modifier
                .size(24.dp))
            // The icon swaps between the video and camera drawables, and the circle fills while
            // video mode is on. The click only toggles the controller, and the icon changes on the
            // next read of isVideoMode.
            IconButton(
                icon = if (isVideo) R.drawable.video else cam,
                toggleOrClear = cameraState.isVideoMode(),
                onClick = {
                    cameraState.toggleVideoMode()
                }
            )

            Spacer(modifier = Modifier
                .size(24.dp))

            // toggleOrClear is left at its default false, so this button never shows an active
            // fill, whatever the torch is doing.
            IconButton(
                icon = R.drawable.circle,
                onClick = {
                    cameraState.toggleTorch()
                }
            )
        }
    }
}

@Composable
fun IconButton(
    icon: Int,
    toggleOrClear: Boolean = false,
    onClick: () -> Unit
) {
    // An active button inverts its colours, with a saffron icon on a white circle; an inactive one
    // shows a white icon on a transparent circle.
    val tintColor = if (toggleOrClear) SaffronColors.saffronGlow else MaterialColors.white

    Box(
        modifier = Modifier
            .clickable {
                onClick()
            }
            .size(32.dp)
            .background(if (toggleOrClear) MaterialColors.white else Color.Transparent, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = icon),
            contentDescription = "Icon",
            modifier = Modifier
                .size(24.dp),
            colorFilter = ColorFilter.tint(tintColor)
        )
    }
}

@Composable
fun NumberRow(
    selectedInSeconds: Int,
    onClick: (Int) -> Unit
) {
    // Choices run 10, 5, 0 from left to right. The trailing empty 32 dp slot sits under the
    // overlapping button column, so no choice is hidden behind it.
    Row(
        modifier = Modifier
            .background(ColorUtils.withAlpha(0.3f, MaterialColors.black), CircleShape)
            .padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        NumberItem(
            itemInSeconds = 10,
            selectedInSeconds = selectedInSeconds,
            onClick = onClick
        )
        NumberItem(
            itemInSeconds = 5,
            selectedInSeconds = selectedInSeconds,
            onClick = onClick
        )
        NumberItem(
            itemInSeconds = 0,
            selectedInSeconds = selectedInSeconds,
            onClick = onClick
        )
        // Empty slot at the end of the row
        Box(modifier = Modifier.size(32.dp))
    }
}

@Composable
fun NumberItem(
    itemInSeconds: Int,
    selectedInSeconds: Int,
    onClick: (Int) -> Unit
) {
    // Only an exact match is selected, so a stored delay that is not offered, such as 3, leaves
    // every item unselected.
    val isSelected = selectedInSeconds == itemInSeconds
    Box(
        modifier = Modifier
            .clickable {
                onClick(itemInSeconds)
            }
            .size(32.dp)
            .background(if (isSelected) MaterialColors.white else Color.Transparent, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // The label is the number of seconds followed by "s", so 10 becomes "10s".
        val txt = itemInSeconds.toString() + "s"
        // The text colour flips with the fill so it stays readable: black on the white selected
        // circle, white otherwise.
        val color = if (isSelected) MaterialColors.black else MaterialColors.white
        StyledText(
            text = txt,
            style = TextStyle.LabelLargeD,
            color = color
        )
    }
}
