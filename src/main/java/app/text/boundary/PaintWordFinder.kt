package app.text.boundary

import app.messaging.WordBreaker
import app.text.insertion.InsertionAdapter

import android.text.TextPaint

/**
 * Boundary finder that uses a [TextPaint] to find cursor positions
 * in the text.
 *
 * @property text The text content to analyze.
 * @property paint The paint used for text measurement.
 */
class PaintWordFinder(
    val text: CharSequence,
    val paint: TextPaint,
) : InsertionAdapter(0) {
    /**
     * Both directions pass text.length as the context end, so the whole text is measured whatever
     * the offset.
     */
    override fun next(offset: Int): Int {
        return TextLayoutMath.nextCursorOffset(paint, text, text.length, offset)
    }

    override fun previous(offset: Int): Int {
        return WordBreaker.previousCursorOffset(paint, text, text.length, offset)
    }
}
