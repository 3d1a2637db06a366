/*
 * Holds the semaphore tuning values read through systemProp, plus the marker objects. SEGMENT_SIZE
 * fixes each SemaphoreSegment's cell count, and cancel writes CANCELLED into a cell.
 */
package sync.semaphore

import app.network2.SessionHolder
import sysprop.systemProp

internal val MAX_SPIN_CYCLES = systemProp(
    "kotlinx.coroutines.semaphore.maxSpinCycles", 100
)

internal val SEGMENT_SIZE: Int = systemProp(
    "kotlinx.coroutines.semaphore.segmentSize", 16
)

internal val PERMIT = SessionHolder(2, "PERMIT")

internal val TAKEN = SessionHolder(2, "TAKEN")

internal val BROKEN = SessionHolder(2, "BROKEN")

internal val CANCELLED = SessionHolder(2, "CANCELLED")
