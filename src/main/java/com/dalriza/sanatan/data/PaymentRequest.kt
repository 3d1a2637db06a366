/*
 * Wraps one non-null pid string, and two requests are equal exactly when their pid values match.
 */
package com.dalriza.sanatan.data

data class PaymentRequest(
    val pid: String,
)
