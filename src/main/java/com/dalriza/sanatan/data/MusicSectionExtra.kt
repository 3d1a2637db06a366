/*
 * Extras for a music section that hold only a subtype string.
 */
package com.dalriza.sanatan.data

data class MusicSectionExtra(
    val subtype: String
) : BaseExtras()
