/*
 * Three non-null strings, id, data and checksum, compared by value as one unit.
 */
package com.dalriza.sanatan.data

data class PaymentResponse(
    val id: String,
    val data: String,
    val checksum: String,
)
