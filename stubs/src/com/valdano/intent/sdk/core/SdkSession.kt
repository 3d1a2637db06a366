// Stand-in for the outside payment SDK (com.valdano.intent.sdk): the values the SDK keeps for the
// transaction under way (token, merchant order id), in memory.
package com.valdano.intent.sdk.core

object SdkSession {
    val values = HashMap<String, String>()

    fun put(value: String, key: String) {
        values[key] = value
    }
}
