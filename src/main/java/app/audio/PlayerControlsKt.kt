/*
 * Compose controls for media playback: a full-size tap target that toggles play, a custom
 * horizontal slider, and a progress bar that shows elapsed and total time as mm:ss. ItemProgress
 * reads position and duration in milliseconds from MediaPlayerContext and hands ProgressBar a seek
 * callback. ProgressBar turns milliseconds into a 0–1 fraction for SlideableSlider and turns the
 * fractions it reports back into milliseconds. SlideableSlider records the last touch x in pixels
 * and reports it through a LaunchedEffect keyed on that value, so reporting happens after
 * recomposition rather than inside the gesture handler.
 */
package app.audio

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dalriza.sanatan.R
import app.audio.playback.ColorPalette
import app.audio.playback.clickable
import app.ui.components.StyledText
import app.ui.components.TextStyle

/**
 * The whole box toggles playback on click, and the play icon is drawn only while state.volumeOn is
 * false.
 */
@Composable
fun PlayButton(state: MediaPlayerContext) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable { state.togglePlay() },
        contentAlignment = Alignment.Center
    ) {
        if (!state.volumeOn) {
            Image(
                painter = painterResource(R.drawable.ic_play),
                contentDescription = "Play",
                modifier = Modifier.size(48.dp),
                colorFilter = ColorFilter.tint(Color.White)
            )
        }
    }
}

@Composable
fun SlideableSlider(
    value: Float,
    onDragEnd: () -> Unit,
    color: Color,
    onSlide: (Float) -> Unit
) {
    // Set from onSizeChanged, so it stays 0.dp until first layout; until then the effect reports
    // nothing and no bars are drawn.
    var width by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    // Touch position in pixels; -1 while nothing was touched yet
    var dragX by remember { mutableStateOf(-1f) }
    // Re-runs whenever dragX changes and turns pixels into a clamped fraction: dragX 150 on a 300
    // px row gives 0.5 and 400 gives 1.0, while a negative x is skipped rather than clamped.
    LaunchedEffect(dragX) {
        if (dragX >= 0f) {
            val widthPx = with(density) { width.toPx() }
            if (widthPx > 0f) {
                onSlide((dragX / widthPx).coerceIn(0f, 1f))
            }
        }
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(24.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(24.dp)
                .onSizeChanged { width = with(density) { it.width.toDp() } }
                .pointerInput(Unit) {
                    // A tap stores its x and calls onDragEnd at once, so onDragEnd runs before the
                    // effect delivers onSlide for that tap.
                    detectTapGestures { offset ->
                        dragX = offset.x
                        onDragEnd()
                    }
                }
                .pointerInput(Unit) {
                    // Each move updates dragX, so onSlide fires once per distinct x, and onDragEnd
                    // fires on release.
                    detectHorizontalDragGestures(onDragEnd = { onDragEnd() }) { change, _ ->
                        dragX = change.position.x
                    }
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Bars appear only after the row is measured wider than 10.dp.
            if (width > 10.dp) {
                Box(contentAlignment = Alignment.CenterEnd) {
                    // The filled part gives up 8.dp to the thumb, so on 200.dp at 0.5 the pieces
                    // are 92.dp filled, 8.dp thumb and 100.dp remaining, adding up to the full
                    // width.
                    Box(
                        modifier = Modifier
                            .height(4.dp)
                            .width(width * value - 8.dp)
                            .clip(RoundedCornerShape(topStart = 4.dp, bottomStart = 4.dp))
                            .background(color)
                    )
                }
                Box(
                    modifier = Modifier
                        .height(8.dp)
                        .width(8.dp)
                        .background(color, CircleShape)
                )
                // The remaining track takes the rest of the width as translucent white.
                Box(
                    modifier = Modifier
                        .height(4.dp)
                        .width(width * (1f - value))
                        .clip(RoundedCornerShape(topEnd = 4.dp, bottomEnd = 4.dp))
                        .background(Color(0x66FFFFFF))
                ) {}
            }
        }
    }
}

@Composable
fun ProgressBar(
    position: Long,
    duration: Long,
    color: Color = ColorPalette.SaffronColors.saffronGlow,
    onDragEnd: () -> Unit = {},
    onSlide: (Long) -> Unit
) {
    Column(modifier = Modifier.padding(horizontal = 8.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            val positionText = formatDuration(position)
            StyledText(text = positionText, style = TextStyle.LabelSmallC, color = ColorPalette.MaterialColors.slate)
            StyledText(text = formatDuration(duration), style = TextStyle.LabelSmallC, color = ColorPalette.MaterialColors.slate)
        }
        // A zero duration divides by 1 instead; position 30000 with duration 120000 gives 0.25.
        var ratio = position.toFloat() / if (duration == 0L) 1L else duration
        // Out-of-range ratios reset the slider to 0 rather than clamping, so a position past the
        // duration shows as 0.
        var progressCoord = if (ratio < 0f || ratio > 1f) 0f else ratio
        // The fraction goes back to milliseconds against the same duration: 0.5 of 120000 reports
        // 60000.
        SlideableSlider(
            value = progressCoord,
            onDragEnd = onDragEnd,
            color = color,
            onSlide = { fraction -> onSlide((fraction * duration).toLong()) }
        )
    }
}

@Composable
fun ItemProgress(state: MediaPlayerContext) {
    // Reading longValue here during composition makes this composable recompose when position or
    // duration change.
    var position = state.position.longValue
    var duration = state.duration.longValue
    ProgressBar(
        position = position,
        duration = duration,
        onSlide = { state.seekTo(it.toInt()) }
    )
}

/**
 * Whole seconds only, with minutes not capped at 60: 125000 ms gives "02:05" and 3725000 ms gives
 * "62:05".
 */
fun formatDuration(ms: Long): String {
    val _totalSeconds = ms / 1000L
    val _minutes = _totalSeconds / 60L
    val _remainingSeconds = _totalSeconds - (_minutes * 60L)
    return String.format("%02d:%02d", _minutes, _remainingSeconds)
}
