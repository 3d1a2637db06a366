/*
 * Supplies the parts of a chat bubble. The side enum gives the fill colour and minimum width, and
 * bubbleShape squares the corner on the tail's side. The tail composables draw a small triangle
 * only for an ungrouped bubble of the matching side, and the status icon marks own messages. Both
 * tail composables always take 8 dp and draw nothing when hidden, so a bubble keeps the same
 * offset whether or not its tail shows.
 */
package app.bubble

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.audio.playback.ColorPalette.MaterialColors
import app.audio.playback.ColorPalette.SaffronColors
import com.dalriza.sanatan.R

/**
 * Side of a chat bubble: the user's own messages are Outgoing (drawn at the end), everyone
 * else's Incoming.
 */
enum class BubbleStyle(val color: Color, val minWidth: Dp) {
    Outgoing(SaffronColors.saffronLight, 64.dp),
    Incoming(MaterialColors.ivory, 64.dp)
}

/** Delivery state shown next to the time of an own message. */
enum class MessageStatus { SENT }

/**
 * Room kept at the end of a text's last line for the time (and, on own messages, the status
 * icon) drawn over the bubble's bottom end.
 */
object TimeSpacer {
    /**
     * U+2007 is the figure space, a non-breaking space as wide as a digit; the outgoing run is
     * three longer to leave room for the status icon.
     */
    val outgoing = "\u2007".repeat(12)
    val incoming = "\u2007".repeat(9)
}

/**
 * Corners top start, top end, bottom end, bottom start; the corner on the tail's side is square
 * unless the message is grouped with the next one.
 */
fun bubbleShape(side: BubbleStyle, grouped: Boolean): Shape {
    // A grouped bubble rounds its tail corner slightly, to 2 dp, while an ungrouped one keeps it
    // square for the tail to meet.
    val tailCorner = if (!grouped) 0.dp else 2.dp
    return if (side == BubbleStyle.Outgoing) RoundedCornerShape(20.dp, 20.dp, tailCorner, 20.dp)
    else RoundedCornerShape(20.dp, 20.dp, 20.dp, tailCorner)
}

/** The tail before an incoming bubble; grouped messages and outgoing ones keep only the gap. */
@Composable
fun BubbleLeadingTail(side: BubbleStyle, grouped: Boolean) {
    BubbleTail(side, !grouped && side == BubbleStyle.Incoming, pointsStart = true)
}

/** The tail after an outgoing bubble; grouped messages and incoming ones keep only the gap. */
@Composable
fun BubbleTrailingTail(side: BubbleStyle, grouped: Boolean) {
    BubbleTail(side, !grouped && side == BubbleStyle.Outgoing, pointsStart = false)
}

@Composable
private fun BubbleTail(side: BubbleStyle, visible: Boolean, pointsStart: Boolean) {
    Canvas(Modifier.size(8.dp)) {
        if (visible) {
            // A right triangle whose square corner sits on the bubble's bottom edge.
            val path = Path().apply {
                if (pointsStart) {
                    // The points (0,h), (w,h), (w,0) put the vertical leg on the end edge, against
                    // the incoming bubble that follows.
                    moveTo(0f, size.height); lineTo(size.width, size.height); lineTo(size.width, 0f)
                } else {
                    // The points (0,0), (0,h), (w,h) put the vertical leg on the start edge,
                    // against the outgoing bubble before it.
                    moveTo(0f, 0f); lineTo(0f, size.height); lineTo(size.width, size.height)
                }
                close()
            }
            drawPath(path, side.color)
        }
    }
}

/** The status mark of an own message; on a selected bubble it is drawn darker. */
@Composable
fun MessageStatusIcon(status: MessageStatus, selected: Boolean) {
    // This when is exhaustive, so adding a MessageStatus fails to compile until it gets an icon
    // here.
    val icon = when (status) {
        MessageStatus.SENT -> R.drawable.ic_done
    }
    Image(
        painterResource(icon),
        contentDescription = status.name,
        modifier = Modifier.size(14.dp),
        colorFilter = ColorFilter.tint(if (selected) MaterialColors.slate else MaterialColors.pewter)
    )
}
