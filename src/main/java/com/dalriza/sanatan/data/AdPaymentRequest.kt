/*
 * Carries an advertiser's id and a whole-number payment amount.
 */
package com.dalriza.sanatan.data

data class AdPaymentRequest(
    val advertiser_id: String,
    val amount: Int
)
