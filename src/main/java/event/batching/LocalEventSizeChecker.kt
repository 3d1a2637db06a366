/*
 * Counts the events held in preferences and, once they exceed a configured limit, clears the store
 * and saves a single SDK_EVENTS_FLUSHED event in their place. Config is synced first, and the
 * count comes from scanning the stored string for separators.
 */
package event.batching

import app.internal.util.InternalUtils
import logging.InsertionAdapter.log
import analytics.BatchingConfig
import config.AnalyticsManagerConfig

object LocalEventSizeChecker {
    suspend fun check() {
        InternalUtils.syncConfig()
        try {
            val configuration = InternalUtils.getObjectFactory().get(AnalyticsManagerConfig::class.java)
            val events = configuration.preferences().getString("1bca992e", null)
            if (events != null && !events.isBlank()) {
                val eventIngestionManager = InternalUtils.getObjectFactory().get(
                    EventIngestionManager::class.java
                )
                val batchingConfig = eventIngestionManager.objectFactory.get(
                    BatchingConfig::class.java
                )
                // With the default limit of 100, 101 stored events trigger a flush and 100 do not.
                val eventLimit = batchingConfig.settings.preferences().getLong("event_local_event_size_limit", 100L)
                // stored events are joined by separators, so count them
                var count = 0
                // A string without a separator counts as one event, and each separator found adds
                // one. The index skips past the three-character separator so the search moves on;
                // a@%#b@%#c counts 3.
                if (!events.isBlank()) {
                    count = 1
                    var indexOf = 0
                    while (indexOf != -1) {
                        indexOf = events.indexOf("@%#", indexOf)
                        if (indexOf != -1) {
                            count++
                            indexOf += 3
                        }
                    }
                }
                if (count > eventLimit) {
                    log("PpeInternal", "flushing all events", null)
                    // The clear empties the whole preferences file. The marker event goes through
                    // saveEvent, which appends it only when ingestion is enabled.
                    configuration.preferences().edit().clear().commit()

                    try {
                        val eventIngestionManager = InternalUtils.getObjectFactory().get(
                            EventIngestionManager::class.java
                        )
                        eventIngestionManager.saveEvent(
                            eventIngestionManager.createEvent(
                                "SDK_EVENTS_FLUSHED"
                            )
                        )
                    } catch (ignored: Exception) {
                    }
                }
            }
        } catch (exception: Exception) {
            log("PpeInternal", "failure while checking local event size limit", exception)
        }
    }
}
