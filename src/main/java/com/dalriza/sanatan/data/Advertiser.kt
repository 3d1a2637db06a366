package com.dalriza.sanatan.data

// Ad
data class Advertiser(
    val _id: String,
    val creator_id: Long,
    val name: String,
    val phone: String,
    val logo: String?,
    val balance: Double
)
