package app.text.boundary

import android.text.SegmentFinder

/**
 * SegmentFinder adapter that delegates to a [CrashReportSender]
 * to find segment boundaries.
 *
 * @property boundaries The object performing the actual
 *   boundary detection.
 */
class BoundaryFinderAdapter(
    val boundaries: CrashReportSender,
) : SegmentFinder() {
    /**
     * Each override forwards unchanged to the same-named method, so -1 for no boundary reaches
     * SegmentFinder callers as SegmentFinder.DONE.
     */
    override fun nextStartBoundary(offset: Int): Int = boundaries.nextStartBoundary(offset)
    override fun nextEndBoundary(offset: Int): Int = boundaries.nextEndBoundary(offset)
    override fun previousStartBoundary(offset: Int): Int = boundaries.previousStartBoundary(offset)
    override fun previousEndBoundary(offset: Int): Int = boundaries.previousEndBoundary(offset)
}
