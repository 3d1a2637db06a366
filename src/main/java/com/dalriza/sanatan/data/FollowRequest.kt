/*
 * Wraps a single god_id string as the only field of a follow request.
 */
package com.dalriza.sanatan.data

data class FollowRequest(
    val god_id: String
)
