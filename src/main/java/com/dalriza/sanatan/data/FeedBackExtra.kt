/*
 * Carries feedback-page strings plus an optional mobile title and an FAQ list, which defaults to
 * empty.
 */
package com.dalriza.sanatan.data

data class FeedBackExtra(
    val feedback : String,
    val about_app: String,
    val send_feedback: String,
    val placeholder: String,
    val mobile_title: String? = null,
    val defaults: List<FAQItem>? = emptyList()
) : BaseExtras()
