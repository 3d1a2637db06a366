/*
 * Extends BaseExtras with a button title and a premium_enabled flag.
 */
package com.dalriza.sanatan.data

data class MandirListPageExtra(
    val button_title: String,
    val premium_enabled: Boolean
) : BaseExtras()
