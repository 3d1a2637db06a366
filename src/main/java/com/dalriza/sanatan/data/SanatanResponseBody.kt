/*
 * Defaults describe a failure: status false, error code 999, and an internet-unavailable message.
 */
package com.dalriza.sanatan.data

data class SanatanResponseBody(
    val status: Boolean = false,
    val error_code: Int = 999,
    val msg: String = "Internet Unavailable",
)
