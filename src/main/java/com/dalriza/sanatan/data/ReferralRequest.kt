package com.dalriza.sanatan.data

// Request
data class ReferralRequest(
    val ref: String
)
