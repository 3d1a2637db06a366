/*
 * Waiter contract: resume directly with a value, or suspend in tryResume.
 */
package sync.semaphore

interface SemaphoreWaiter {
    fun resume(value: Any)
    suspend fun tryResume(): Any?
}
