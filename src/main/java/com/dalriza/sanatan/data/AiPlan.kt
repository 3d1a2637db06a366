package com.dalriza.sanatan.data

import androidx.annotation.Keep

/**
 * One Ruby AI status credit plan offered on the Ruby status page.
 */
@Keep
data class AiPlan(
    val ptype: String,
    val plan_name: String,
    val text: String,
    val sub_text: String,
    val plan_price: String,
    val plan_sub_text: String
)
