/*
 * Share texts and a ShareApp list, all defaulting to empty, so any can be omitted.
 */
package com.dalriza.sanatan.data

data class ShareExtra(
    val title: String = "",
    val s1: String = "",
    val s2: String = "",
    val headline: String = "",
    val app: List<ShareApp> = listOf(),
    val share_text: String = ""
): BaseExtras()
