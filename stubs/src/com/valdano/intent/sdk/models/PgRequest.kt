// Stand-in for the outside payment SDK (com.valdano.intent.sdk): the request its checkout activity
// receives in the "request" extra.
package com.valdano.intent.sdk.models

import java.io.Serializable

data class PgRequest(
    val token: String,
    val merchantOrderId: String,
    val paymentMode: String,
    val flowType: String
) : Serializable
