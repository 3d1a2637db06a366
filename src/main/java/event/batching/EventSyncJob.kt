/*
 * Fetches the ingestion manager from the shared object factory and runs one sync cycle, logging
 * exceptions instead of throwing them.
 */
package event.batching

import app.internal.util.InternalUtils
import logging.InsertionAdapter.log

object EventSyncJob {
     suspend fun run() {
        try {
            log("PpeInternal", "syncing events", null)
            val eventIngestionManager = InternalUtils.getObjectFactory().get(
                EventIngestionManager::class.java
            )
            eventIngestionManager.syncEvents()
        } catch (exception: Exception) {
            log("PpeInternal", "failure in event api", exception)
        }
    }
}
