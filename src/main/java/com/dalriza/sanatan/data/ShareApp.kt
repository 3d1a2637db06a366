/*
 * Pairs an app name with its display name; ShareExtra holds a list of these.
 */
package com.dalriza.sanatan.data

data class ShareApp(
    val name: String,
    val display_name: String
)
