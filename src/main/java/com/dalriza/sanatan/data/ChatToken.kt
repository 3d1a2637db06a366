/*
 * Pairs a url string with a token string, neither of which may be null.
 */
package com.dalriza.sanatan.data

data class ChatToken(
    val url: String,
    val token: String
)
