/*
 * Sends named events to the backend without waiting for a reply, each on its own IO coroutine, and
 * adds user_id once trackUser has run.
 */
package app.analytics

import com.dalriza.sanatan.data.EventData
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.service.SanatanApi

/**
 * App events (VIEW_SCREEN, PREMIUM_CLICKED, VIP_BUY, ...) go to the backend's utils/log, each with
 * its parameters as one JSON string and the tracked user's id.
 */
class Analytics private constructor() {
    companion object {
        val instance = Analytics()
    }

    /**
     * Null until trackUser runs, so events logged before then carry no user_id.
     */
    private var userId: String? = null

    fun trackUser(id: String) {
        userId = id
    }

    fun logEvent(name: String, params: Map<String, Any?> = emptyMap()) {
        // Adding the pair to the map replaces any user_id already in params.
        val all = userId?.let { params + ("user_id" to it) } ?: params
        CoroutineScope(Dispatchers.IO).launch {
            // A failed send is dropped and never retried.
            try {
                SanatanApi.appService.logEvent(EventData(name, Gson().toJson(all)))
            } catch (_: Exception) {
            }
        }
    }
}
