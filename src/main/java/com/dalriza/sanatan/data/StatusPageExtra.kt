/*
 * Extras with share text, its button label, and a premium flag that is off by default.
 */
package com.dalriza.sanatan.data

data class StatusPageExtra constructor(val share_text: String, val share_button_text:String, val premium_enabled: Boolean = false): BaseExtras()
