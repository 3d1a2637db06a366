/*
 * Buffers analytics events in preferences as one separator-joined string, then sends them in
 * fixed-size batches while a network is available. saveEvent adds context values, a session id and
 * a counter to each event, then appends its JSON to the stored string. syncEvents loops on a
 * timer, and each pass calls submitBatch, which takes the first batch, writes the rest back and
 * hands the batch to the token submitter. A companion flag makes a second syncEvents call return
 * at once while a loop is running. initialize must run before any method that reads the
 * objectFactory field.
 */
package event.batching

import android.content.Context
import android.net.ConnectivityManager
import app.internal.util.InternalUtils
import app.messaging.MultiHandler
import logging.InsertionAdapter.log
import network.PrimerTokenSubmitter
import com.valdano.intent.sdk.core.ObjectFactoryInitializationStrategy
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import analytics.AnalyticsEvent
import analytics.BatchingConfig
import analytics.EventPayloads
import kotlinx.coroutines.delay
import org.json.JSONObject
import config.AnalyticsManagerConfig
import kotlin.math.min

class EventIngestionManager : ObjectFactoryInitializationStrategy {
    /**
     * Set by initialize; because it is lateinit, reading it before then throws.
     */
    lateinit var objectFactory: SdkContextHolder


    override fun requiresInitialization(): Boolean {
        return true
    }

    override fun initialize(objectFactory: SdkContextHolder, initConfig: InitConfig?) {
        this.objectFactory = objectFactory
    }

    /**
     * Polls for the configured total cycle time and submits one batch per pass when a network is
     * present; the running flag is cleared on the disabled return and in the finally block.
     */
    suspend fun syncEvents() {
        if (eventJobRunning) {
            log("EventIng", "event job is already running, ignoring", null)
            return
        }
        eventJobRunning = true
        val configuration = objectFactory.get(
            AnalyticsManagerConfig::class.java
        )
        val es = Executors.newSingleThreadScheduledExecutor()
        val batchingConfig = objectFactory.get(
            BatchingConfig::class.java
        )
        val eventBatchingEnabled = batchingConfig.settings.preferences().getBoolean(
            "event_batching_enabled", true
        )
        if (!eventBatchingEnabled) {
            log("EventIng", "event batching not enabled", null)
            eventJobRunning = false
            return
        }
        // Defaults are 15,000 ms between passes, 600,000 ms in total and batches of 6, so a full
        // cycle makes about 40 passes.
        val eventBatchingDelayMs = batchingConfig.settings.preferences().getLong(
            "event_batching_delay_ms", (1000 * 15).toLong()
        )
        val eventBatchingTotalCycleTimeMs = batchingConfig.settings.preferences().getLong(
            "event_batching_timeout_ms", (60 * 1000 * 10).toLong()
        )
        val eventBatchingBatchSize = batchingConfig.settings.preferences().getInt(
            "event_batching_batch_size_int", 6
        )
        var keepSyncing = true
        // ends the sync loop once the total cycle time has passed
        es.schedule(
            Runnable {
                keepSyncing = false
                // Shutting down after the single timer task lets the executor thread end.
                es.shutdown()
            },
            eventBatchingTotalCycleTimeMs,
            TimeUnit.MILLISECONDS
        )
        try {
            while (keepSyncing) {
                // Connectivity is checked again on each pass, so a pass without a network just
                // waits for the next delay.
                val connManager = objectFactory.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connManager.activeNetworkInfo
                val isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting
                if (isConnected) {
                    log("EventIng", "submitting event batch", null)
                            submitBatch(configuration, eventBatchingBatchSize)
                } else {
                    log("EventIng", "network not available for event ingestion", null)
                }
                // The loop reads the timer's flag only at the top of a pass, so it stops after the
                // current submit and delay finish.
                delay(eventBatchingDelayMs)
            }
        } catch (exception: Exception) {
            log("EventIng", "caught error in event ingestion", exception)
        } finally {
            log("EventIng", "event sync can now happen again", null)
            eventJobRunning = false
        }
    }

    /**
     * Reads the stored string, clears the preferences, splits on the separator and keeps the first
     * eventBatchingBatchSize entries as the batch; any remainder is joined again and saved back.
     */
    suspend fun submitBatch(configuration: AnalyticsManagerConfig, eventBatchingBatchSize: Int) {
        val eventsStr = configuration.preferences().getString("1bca992e", null)
        if (eventsStr == null || eventsStr.isBlank()) {
            log("EventIng", "no event to sync", null)
            return
        }

        // Events saved after this clear start a fresh string, and the write-back below puts them
        // ahead of the remainder.
        configuration.preferences().edit().clear().commit()

        val events =
            eventsStr.split("@%#")

        val batch: Array<String> = Array(min(eventBatchingBatchSize, events.size)) { "" }; // holds at most eventBatchingBatchSize events

        var eventsSavedBackInPrefCount = 0
        // With 8 events and a size of 6, the batch gets indexes 0 to 5, the next loop copies index
        // 6 with a trailing separator and the final append adds index 7 without one, so two events
        // are saved back. With exactly 6 events, nothing is saved back.
        if (events.size >= eventBatchingBatchSize) {
            for (i in 0 until eventBatchingBatchSize) {
                batch[i] = events[i]
            }
            val eventsToSaveBack = StringBuilder()
            for (i in eventBatchingBatchSize until events.size - 1) {
                eventsToSaveBack.append(events[i].toString()).append("@%#")
                eventsSavedBackInPrefCount++
            }
            if (events.size > eventBatchingBatchSize) {
                eventsToSaveBack.append(events[events.size - 1])
                eventsSavedBackInPrefCount++
            }

            // Nothing is written back when the events exactly fill the batch.
            if (eventsToSaveBack.isNotEmpty()) {
                val eventBackAppendVersionOfEvents = eventsToSaveBack.toString()
                val eventsSavedPref = configuration.preferences().getString("1bca992e", null)
                if (eventsSavedPref != null) {
                    configuration.savePref(
                        "1bca992e",
                        MultiHandler.concat3(
                            eventsSavedPref,
                            "@%#",
                            eventBackAppendVersionOfEvents
                        )
                    )
                } else {
                    configuration.savePref(
                        "1bca992e",
                        eventBackAppendVersionOfEvents
                    )
                }
            }

        } else { //smaller size of events then what we need
            // The array was sized to events.size here, so each event fills one slot, and the
            // counter serves only as the write index.
            if (events.isNotEmpty()) {
                log("EventIng", "submitting smaller batch of size " + events.size, null)
                for (event in events) {
                    batch[eventsSavedBackInPrefCount] = event
                    eventsSavedBackInPrefCount++
                }
            }
        }

        // The token is read from the context, and the submit still goes ahead when no token is
        // stored.
        val clientToken = objectFactory.getContextValue("KEY_PRIMER_TOKEN") as String? ?: ""
        PrimerTokenSubmitter.submitTokens(
            objectFactory,
            clientToken,
            batch
        )
    }


    /**
     * Copies four optional context values into the event's data and metadata through
     * EventPayloads.putField and skips each one that is null. It then always sets the session id
     * and the counter.
     */
    fun addEventMetadata(event: AnalyticsEvent) {
        val transactionId = objectFactory.getContextValue("transactionId")
        if (transactionId != null) {
            EventPayloads.putField(
                event.getValue("eventData") as JSONObject?,
                event.getMetadata(),
                "transactionId",
                transactionId
            )
        }
        val merchantOrderId = objectFactory.getContextValue("merchantOrderId")
        if (merchantOrderId != null) {
            EventPayloads.putField(
                event.getValue("eventData") as JSONObject?,
                event.getMetadata(),
                "merchantOrderId",
                merchantOrderId
            )
        }
        val merchantUserId = objectFactory.getContextValue("merchantUserId")
        if (merchantUserId != null) {
            EventPayloads.putField(
                event.getValue("eventData") as JSONObject?,
                event.getMetadata(),
                "merchantUserId",
                merchantUserId
            )
        }
        val flowId = objectFactory.getContextValue("flowId")
        if (flowId != null) {
            EventPayloads.putField(
                event.getValue("eventData") as JSONObject?,
                event.getMetadata(),
                "flowId",
                flowId
            )
        }
        // Hyphens are removed, so ab-cd becomes abcd; an empty string is stored when there is no
        // session id.
        val sessionId: String = objectFactory.getSessionId()?.replace("-", "") ?: ""
        event.put(sessionId, "sessionId")
        // The shared counter starts at 0 and increases by one for each event stamped in the
        // process.
        event.put(eventCounter.getAndIncrement(), "sdkEventCounter")
    }

    /**
     * The config lookup uses the factory from InternalUtils, while addEventMetadata and
     * isEventIngestionEnabled still read the lateinit field.
     */
    fun saveEvent(event: AnalyticsEvent) {
        try {
            val objectFactory = InternalUtils.getObjectFactory()
            if (isEventIngestionEnabled()) {
                addEventMetadata(event)
                    val newEvent = event.toJsonString()
                    log("EventIng", "new event to save= $newEvent", null)
                    val configuration = objectFactory.get(
                        AnalyticsManagerConfig::class.java
                    )
                    val existingEventsObj =
                        configuration.preferences().getString("1bca992e", null)
                    // Appending with the separator lets submitBatch split the stored events and
                    // lets the size checker count them.
                    if (existingEventsObj != null) {
                        configuration.savePref(
                            "1bca992e",
                            existingEventsObj + "@%#" + newEvent
                        )
                    } else {
                        configuration.savePref(
                            "1bca992e",
                            newEvent
                        )
                    }
            }
        } catch (exception: Exception) {
            // A failure is logged and the event is dropped.
            log("EventIng", "exception while saving event", exception)
        }
    }

    fun createEvent(eventName: String): AnalyticsEvent {
        val event = objectFactory.get(AnalyticsEvent::class.java)
        event.putString(eventName, "eventName")
        return event
    }

    /**
     * Both switches default to true, and ingestion is on only when both stored values are true.
     */
    fun isEventIngestionEnabled(): Boolean {
        val config = objectFactory.get(
            BatchingConfig::class.java
        )
        return if (config != null) {
            config.settings.preferences().getBoolean(
                "event_batching_enabled", true
            ) && config.settings.preferences().getBoolean(
                "event_batching_event_ingestion_enabled", true
            )
        } else false
    }


    companion object {
        /**
         * Shared across instances; set while a sync loop runs and reset when it ends.
         */
        var eventJobRunning = false
        val eventCounter = AtomicLong()
    }
}
