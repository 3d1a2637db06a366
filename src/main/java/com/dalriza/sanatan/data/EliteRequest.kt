/*
 * Wraps a single god_id as the whole request payload.
 */
package com.dalriza.sanatan.data

data class EliteRequest(
    val god_id: String
)
