/*
 * Wraps one non-null upi string in an immutable data class.
 */
package com.dalriza.sanatan.data

data class UpiUpdate(
    val upi: String
)
