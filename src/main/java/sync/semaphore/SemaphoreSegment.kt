/*
 * A segment of SEGMENT_SIZE atomic cells that is linked by id and predecessor through Parcelable2.
 */
package sync.semaphore

import coroutine.CancellationContext
import segments.Parcelable2
import java.util.concurrent.atomic.AtomicReferenceArray

class SemaphoreSegment(id: Long, prev: SemaphoreSegment?, pinned: Int) :
     Parcelable2<SemaphoreSegment>(id, prev, pinned) {
    val cells = AtomicReferenceArray<Any?>(SEGMENT_SIZE)
    override val segmentSize: Int
        get() = SEGMENT_SIZE

    /**
     * Cancelling a cell first overwrites it with CANCELLED and then calls remove.
     */
    override fun cancel(index: Int, cause: CancellationContext) {
        cells[index] = CANCELLED
        remove()
    }

    override fun toString(): String = "SemaphoreSegment[id=$id, hashCode=${hashCode()}]"
}
