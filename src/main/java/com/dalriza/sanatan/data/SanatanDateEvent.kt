/*
 * Holds one dated calendar entry with title, subtext, tags and an optional file name.
 */
package com.dalriza.sanatan.data

data class SanatanDateEvent(
    val date: String,
    val fileName: String?,
    val title: String,
    val subtext: String,
    val tags: List<String>
)
