/*
 * Describes one page section by a title, a type string and a data string.
 */
package com.dalriza.sanatan.data

data class MusicPageSection(
    val title: String,
    val type: String,
    val data: String
)
