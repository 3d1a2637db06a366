/*
 * Wraps a single non-null token string in an immutable data class.
 */
package com.dalriza.sanatan.data

data class TokenRequest(
    val token: String
)
