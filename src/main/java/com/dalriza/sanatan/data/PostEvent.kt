/*
 * Records one user's event on one post; seen_time, total_time and count are var, so they can
 * change after construction.
 */
package com.dalriza.sanatan.data

data class PostEvent(
        val user_id: Long,
        val post_id: String,
        val ename: String,
        val deleted: Boolean = false,
        val created_at: Double = 0.0,

        var seen_time: Double = 0.0,
        var total_time: Double = 0.0,
        var count: Int = 0,
)
