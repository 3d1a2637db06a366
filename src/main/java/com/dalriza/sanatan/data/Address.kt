/*
 * Groups a postal PIN, street address, city and state as plain strings.
 */
package com.dalriza.sanatan.data

data class Address(
    val pin: String,
    val address: String,
    val city: String,
    val state: String
)
