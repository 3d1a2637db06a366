/*
 * Small Compose building blocks drawn with the app palette: a text label, a pager dot indicator, a
 * square marker whose inner square scales in and out, a two-position sliding surface, and an
 * effect that keeps FLAG_SECURE on the MainActivity window while composed. Each one takes its on
 * or off look from a Boolean or from pager state, and the secure effect relies on
 * ScreenFlagCleaner to remove the flag on dispose.
 */
package app.ui.components

import android.annotation.SuppressLint
import android.view.WindowManager
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.audio.playback.ColorPalette
import app.audio.playback.ColorUtils
import app.audio.playback.clickable
import app.audio.playback.ColorPalette.AccentColors
import app.audio.playback.ColorPalette.MaterialColors
import com.dalriza.sanatan.MainActivity

@Composable
fun StatusLabel(text: String, isEnabled: Boolean) {
    // Enabled draws a filled tangerine box with white text; disabled draws white with a fog border
    // at 90% alpha and silver text.
    val backgroundColor = if (isEnabled) AccentColors.tangerine else MaterialColors.white
    val borderColor = if (isEnabled) AccentColors.tangerine else ColorUtils.withAlpha(0.9F, MaterialColors.fog)
    Box(
        Modifier

            .background(backgroundColor, RectangleShape)
            .border(1.dp, borderColor, RectangleShape)
            .padding(horizontal = 24.dp, vertical = 8.dp)
    ) {
        StyledText(
            text = text,
            style = TextStyle.LabelSmallC,
            color = if (isEnabled) MaterialColors.white else MaterialColors.silver
        )
    }
}


@Composable
fun PagerIndicator(
    pagerState: PagerState,
    pageCount: Int,
    modifier: Modifier = Modifier,
    pageMapping: (Int) -> Int = { it },
    activeColor: Color,
    inactiveColor: Color = ColorUtils.withAlpha(0.3f, activeColor),
    indicatorSize: Dp = 8.dp,
    indicatorHeight: Dp = indicatorSize,
    gapBetweenDots: Dp = indicatorSize,
    shape: Shape = RectangleShape
) {
    // Pixel values are needed because the offset lambda below returns an IntOffset in pixels.
    val indicatorSizePx = with(LocalDensity.current) { indicatorSize.roundToPx() }
    val gapPx = with(LocalDensity.current) { gapBetweenDots.roundToPx() }

    Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(gapBetweenDots),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val dotModifier = Modifier.size(width = indicatorSize, height = indicatorHeight).background(inactiveColor, shape)
            repeat(pageCount) {
                Box(dotModifier)
            }
        }

        // the active dot is drawn once and moved over the row of inactive dots
        Box(
            Modifier
                .offset {
                    // The mapped page is clamped to a valid dot index, and the upper bound never
                    // drops below 0, so a pageCount of 0 still gives coerceIn a valid range; e.g.
                    // 8dp at density 2 gives a 16px size and a 16px gap, so page 3 lands at x =
                    // 96px.
                    val page = pageMapping(pagerState.currentPage).coerceIn(0, (pageCount - 1).coerceAtLeast(0))
                    IntOffset(x = (indicatorSizePx + gapPx) * page, y = 0)
                }
                .size(width = indicatorSize, height = indicatorHeight)
                .then(if (pageCount > 0) Modifier.background(activeColor, shape) else Modifier)
        )
    }
}

@Composable
fun FadingBanner(isVisible: Boolean, contentColor: Color = ColorPalette.SaffronColors.saffronGlow, isReverse:Boolean = false) {
    // The 1dp border takes contentColor while visible and ash otherwise; isReverse switches the
    // 16dp fill from white to black.
    Box(
        modifier = Modifier.size(16.dp)
            .background(color = if (isReverse) MaterialColors.black else MaterialColors.white, RectangleShape)
            .border(
                width = 1.dp,
                color =  if (isVisible) contentColor else MaterialColors.ash,
                shape = RectangleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        // The 8dp inner square scales in when isVisible turns true and scales out when it turns
        // false.
        AnimatedVisibility(visible = isVisible, enter = scaleIn(), exit = scaleOut()) {
            Box(Modifier.size(8.dp).background(contentColor, RectangleShape))
        }
    }
}


@SuppressLint("ContextCastToActivity")
@Composable
fun SecureScreen() {
    val context = LocalContext.current
    // The constant key runs the effect once on entering composition and disposes it on leaving;
    // the context must be a MainActivity or the cast throws.
    DisposableEffect(true) {
        val window = (context as MainActivity).window
        // FLAG_SECURE is set while composed; the returned cleaner clears it on dispose.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        // Returning the cleaner as the effect result makes leaving composition clear the flag.
        ScreenFlagCleaner(context)
    }
}

@Composable
fun ClickableSurface(isEnabled: Boolean, onClick: () -> Unit) {

    // The 32x20dp track is tangerine when enabled and pewter otherwise; contentAlignment puts the
    // 18dp white knob at the end when enabled and at the start when not, and its 1dp padding makes
    // it fill the 20dp height exactly.
    val backgroundColor = if (isEnabled) AccentColors.tangerine else MaterialColors.pewter
    Box(
        Modifier
            .width(32.dp)
            .height(20.dp)
            .clickable { onClick() }
            .background(backgroundColor, RectangleShape),
        contentAlignment = if (isEnabled) Alignment.CenterEnd else Alignment.CenterStart
    ) {
        Box(Modifier.padding(1.dp).size(18.dp).background(MaterialColors.white, RectangleShape))
    }
}
