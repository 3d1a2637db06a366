/*
 * BaseExtras subclass whose fields all default to empty, so each may be omitted.
 */
package com.dalriza.sanatan.data

data class PanchangExtra(
    val places: List<String> = emptyList(),
    val title: String = "",
    val days: List<String> = emptyList(),
    val display: List<Map<String, String>> = emptyList()
) : BaseExtras()
