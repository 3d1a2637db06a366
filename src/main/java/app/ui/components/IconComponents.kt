package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.audio.playback.clickable
import app.audio.playback.foregroundBrush

// Click action meaning "no click": the icon is then sized without the clickable padding.
@JvmField
val placeholder: () -> Unit = {}

@Composable
fun ContextIcon(iconContext: PagerItem) {
    BrushIconButton(iconContext.iconRes, iconContext.brush, iconContext.size, iconContext.onClick)
}

/**
 * Draws the drawable resId at easing dp, painted with brush. A clickable icon gets a box 24 dp
 * larger around it.
 */
@Composable
fun BrushIconButton(resId: Int, brush: Brush, easing: Float, onClick: () -> Unit) {
    // Rebuilt only when onClick or easing changes.
    val cachedModifier = remember(onClick, easing) {
        // A clickable icon is 24 larger than a plain one, so easing 24 gives 48.
        if (onClick == placeholder) Modifier.size(easing.dp) else Modifier.size((easing + 24).dp).clickable(onClick)
    }
    Box(cachedModifier, contentAlignment = Alignment.Center) {
        Image(painterResource(resId), "icon", Modifier.size(easing.dp).foregroundBrush(brush))
    }
}

/**
 * A 72 dp high row: the painter at 40 dp, then the title. Clickable only when onClick is not null.
 */
@Composable
fun TitledPainter(painter: Painter, title: String, titleColor: Color, onClick: (() -> Unit)?) {
    var modifier: Modifier = Modifier
    modifier = if (onClick != null) {
        modifier.clickable(onClick)
    } else {
        modifier
    }
    Row(modifier.height(72.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(painter, title, Modifier.size(40.dp))
        StyledText(title, TextStyle.LabelLargeD, color = titleColor)
    }
}
