package com.dalriza.sanatan.data

// Ad
data class AdEvent(
    val ad_id: String,
    val event_type: String
)
