/*
 * Builds waiters with false passed to SemaphoreWaiterImpl and holds the NO_OWNER marker.
 */
package sync.semaphore

import app.network2.SessionHolder

internal object SemaphoreSupport {
    fun createWaiter(): SemaphoreWaiterImpl = SemaphoreWaiterImpl(false)
    val NO_OWNER = SessionHolder(2, "NO_OWNER")
}
