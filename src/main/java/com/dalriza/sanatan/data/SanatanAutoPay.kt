/*
 * Holds one auto-pay record: id, timestamps, payment type and integer amount.
 */
package com.dalriza.sanatan.data

data class SanatanAutoPay(
    // meta
    val _id: String,
    val created_at: Double,
    val updated_at: Double,
    // data
    val pay_type: String,
    val amount: Int,
)
