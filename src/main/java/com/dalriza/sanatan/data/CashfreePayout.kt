/*
 * Describes one payout: string id, Int amount, status and a nullable description.
 */
package com.dalriza.sanatan.data

data class CashfreePayout(
    val _id: String,
    val amount: Int,
    val status: String,
    val desc: String?
)
