/*
 * Combines SemaphoreSlotBase with Releasable and passes permits and acquiredPermits through.
 */
package sync.semaphore

class SemaphoreSlot(permits: Int, acquiredPermits: Int) :
    SemaphoreSlotBase(permits, acquiredPermits), Releasable
