/*
 * Holds the god_name and text strings, packaged as a BaseExtras subtype.
 */
package com.dalriza.sanatan.data

data class PocketBookExtra(
    val god_name: String,
    val text: String,
): BaseExtras()
