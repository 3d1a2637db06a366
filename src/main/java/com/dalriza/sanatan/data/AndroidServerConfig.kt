package com.dalriza.sanatan.data

/**
 * The answer of GET utils/config/android: the lowest version code the app must be updated to, and
 * the server's switch that lets every user read as premium.
 */
data class AndroidServerConfig(
    val force_update_code: Int = 0,
    val vip_by_pass: Boolean = false
)
