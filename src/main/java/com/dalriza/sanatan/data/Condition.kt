/*
 * Groups three required strings: a ctype, a title and a text.
 */
package com.dalriza.sanatan.data

data class Condition(
    val ctype: String,
    val title: String,
    val text: String
)
