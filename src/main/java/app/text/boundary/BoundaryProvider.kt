package app.text.boundary

/**
 * Finds segment boundaries around an offset in a text.
 */
interface BoundaryProvider {
    /**
     * Finds the next start boundary after the given offset.
     * @param offset Character position to search from.
     * @return Offset of the next start boundary, or -1 if none.
     */
    fun nextStartBoundary(offset: Int): Int

    /**
     * Finds the next end boundary after the given offset.
     * @param offset Character position to search from.
     * @return Offset of the next end boundary, or -1 if none.
     */
    fun nextEndBoundary(offset: Int): Int

    /**
     * Finds the previous start boundary before the given offset.
     * @param offset Character position to search from.
     * @return Offset of the previous start boundary, or -1 if none.
     */
    fun previousStartBoundary(offset: Int): Int

    /**
     * Finds the previous end boundary before the given offset.
     * @param offset Character position to search from.
     * @return Offset of the previous end boundary, or -1 if none.
     */
    fun previousEndBoundary(offset: Int): Int
}
