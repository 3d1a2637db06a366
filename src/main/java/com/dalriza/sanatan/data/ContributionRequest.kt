/*
 * Pairs a ref_id string with a response string, both required.
 */
package com.dalriza.sanatan.data

data class ContributionRequest(
    val ref_id: String,
    val response: String
)
