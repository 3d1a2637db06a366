/*
 * Holds one Int amount with no range check, so zero or negative values pass through.
 */
package com.dalriza.sanatan.data

data class PayoutRequest(
    val amount: Int,
)
