/*
 * Pairs an sid string with an intent string as one value.
 */
package com.dalriza.sanatan.data

data class MandateIntent(val sid: String, val intent: String)
