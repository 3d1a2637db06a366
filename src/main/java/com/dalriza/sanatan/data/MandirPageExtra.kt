/*
 * Extends BaseExtras with a title, a subtitle and an ordered list of MandirContent items.
 */
package com.dalriza.sanatan.data

data class MandirPageExtra(
    val title: String,
    val subtitle: String,
    val content: List<MandirContent>
) : BaseExtras()
