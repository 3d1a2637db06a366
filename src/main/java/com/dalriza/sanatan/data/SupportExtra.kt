/*
 * Holds support-screen display strings and two string-keyed maps as a BaseExtras subtype.
 */
package com.dalriza.sanatan.data

/**
 * Every parameter has a default, so the no-argument constructor works; only contributor_title
 * defaults to non-empty text.
 */
data class SupportExtra(
    val title: String = "",
    val subtitle: String = "",
    val target_title: String = "",
    val end_text: String = "",
    val end_title: String = "",
    val contributor_title: String = "Latest Contribution",
    val points: Map<String, String> = mapOf(),
    val payment: Map<String, String> = mapOf(),
    val thanks_msg: String = "",
    val pay_button: String = "",
    val continue_button: String = "",
    val pay_title: String = "",
    val banner_text: String = "",
    val default: String = ""
) : BaseExtras()
