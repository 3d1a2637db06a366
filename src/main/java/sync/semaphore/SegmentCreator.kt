/*
 * Builds a SemaphoreSegment from an id and a previous segment, passing 0 as pinned.
 */
package sync.semaphore

internal object SegmentCreator {
    val CREATE_SEGMENT: (Long, SemaphoreSegment?) -> SemaphoreSegment =
        { id, prev -> SemaphoreSegment(id, prev, 0) }
}
