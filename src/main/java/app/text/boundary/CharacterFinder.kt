package app.text.boundary

import app.text.insertion.InsertionAdapter

import java.text.BreakIterator

/**
 * Character-level boundary finder using Java BreakIterator.
 *
 * @property breakIterator The character BreakIterator
 *   used for boundary detection.
 */
class CharacterFinder(
    text: CharSequence,
) : InsertionAdapter(0) {
    /**
     * setText receives a String of the text at construction time, so the iterator follows that
     * snapshot.
     */
    val breakIterator: BreakIterator =
        BreakIterator.getCharacterInstance().apply {
            setText(text.toString())
        }

    /**
     * following and preceding return BreakIterator.DONE (-1) when no boundary lies beyond the
     * offset.
     */
    override fun next(offset: Int): Int {
        return breakIterator.following(offset)
    }

    override fun previous(offset: Int): Int {
        return breakIterator.preceding(offset)
    }
}
