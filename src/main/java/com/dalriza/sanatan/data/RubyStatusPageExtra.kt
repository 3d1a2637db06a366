/*
 * Holds status page labels for picture choice, waiting, credits and sharing, plus optional AI plan
 * fields.
 */
package com.dalriza.sanatan.data

/**
 * The four trailing fields are nullable with defaults, so construction may omit them.
 */
data class RubyStatusPageExtra(
    val title: String,
    val change_profile: String,
    val add_picture: String,
    val camera: String,
    val gallery: String,
    val create_again: String,
    val share: String,
    val create_with_your_photo: String,
    val waiting_title: String,
    val waiting_subtitle: String,
    val insufficient_credit: String,
    val share_text: String,
    val share_path: String,
    val credit_count_text: String,
    val plans: List<AiPlan>? = emptyList(),
    val buy_now: String? = "BUY NOW",
    val ai_plan_title: String? = "",
    val upi_title: String? = ""
) : BaseExtras()
