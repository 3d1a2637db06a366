/*
 * Holds one ad's fields; every property has a default, so an ad can be built with no arguments.
 */
package com.dalriza.sanatan.data

/**
 * A new ad starts as PENDING with a daily budget of 10000.0.
 */
data class SanatanAds(
    var _id: String? = null,
    var created_at: Double? = null,
    var title: String? = "",
    var text: String? = "",
    var cta: String = "",
    var cta_text: String = "",
    var cta_data: String = "",
    var state: String = "PENDING",
    var aid: String = "",
    var lang: String = "",
    var atype: String = "",
    var daily_budget: Double = 10000.0,
    var target: List<String>? = emptyList(),
    var post_id: String = "",
    var logo: String? = null,
    val stats: List<AdStats>? = emptyList(),
    val reason: String? = null
)
