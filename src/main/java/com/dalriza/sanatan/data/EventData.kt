/*
 * Pairs an event name with its parameters, carried as one string.
 */
package com.dalriza.sanatan.data

data class EventData(
    val name: String,
    val params: String
)
