// Stand-in for the outside payment SDK (com.valdano.intent.sdk): its event log. The real SDK sends
// these to its own servers; the stand-in keeps them in memory.
package com.valdano.intent.sdk.analytics

class SdkEvent(val name: String) {
    val data = LinkedHashMap<String, Any>()

    fun put(value: Any, key: String) {
        data[key] = value
    }
}

class AnalyticsManager {
    val sent = ArrayList<SdkEvent>()

    fun event(name: String): SdkEvent = SdkEvent(name)

    fun submit(event: SdkEvent) {
        sent.add(event)
    }
}
