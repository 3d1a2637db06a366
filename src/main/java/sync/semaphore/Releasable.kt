/*
 * Declares a single release operation, which SemaphoreSlot implements.
 */
package sync.semaphore

interface Releasable {
    fun release()
}
