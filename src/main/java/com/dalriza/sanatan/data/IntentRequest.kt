/*
 * Wraps a single sid string as a one-field request value.
 */
package com.dalriza.sanatan.data

data class IntentRequest(
    val sid: String
)
