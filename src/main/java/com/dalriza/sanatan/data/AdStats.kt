/*
 * Per-date cost, view and click totals for one ad, all starting at zero.
 */
package com.dalriza.sanatan.data

data class AdStats(
    val ad_id: String,
    val date: String,
    var cost: Double = 0.0,
    var views: Long = 0,
    var clicks: Long = 0
)
