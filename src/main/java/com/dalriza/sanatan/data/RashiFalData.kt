/*
 * Holds one rashifal entry: its heading, its body text and an audio string.
 */
package com.dalriza.sanatan.data

data class RashiFalData(
    val text: String,
    val heading: String,
    val audio: String
)
