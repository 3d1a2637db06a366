/*
 * Two non-null share strings packaged as a BaseExtras subtype.
 */
package com.dalriza.sanatan.data

data class PlayerExtra(
    val share_text: String,
    val share_button_text: String,
): BaseExtras()
