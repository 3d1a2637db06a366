/*
 * Links a user id to a god_id with an ftype, a score, and updated and created values held as
 * doubles.
 */
package com.dalriza.sanatan.data

data class Follower(
    val user_id: Long,
    val god_id: String,
    val ftype: String,
    val score: Double,
    val updated_at: Double,
    val created_at: Double
)
