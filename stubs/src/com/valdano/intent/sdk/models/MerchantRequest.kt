// Stand-in for the outside payment SDK (com.valdano.intent.sdk), which no repository serves: the
// merchant's checkout request, an order id with the token the app's server issued for it.
package com.valdano.intent.sdk.models

import org.json.JSONObject

data class MerchantRequest(val merchantOrderId: String, val token: String) {
    override fun toString(): String =
        JSONObject().put("merchantOrderId", merchantOrderId).put("token", token).toString()
}
