/*
 * Carries one question posted to a group, with its author, type and timestamps.
 */
package com.dalriza.sanatan.data

data class GroupQuestion(
    val _id: String,
    val user_id: Long,
    val user_name: String,
    val group_id: Long,
    val msg: String,
    val qtype: String,
    val updated_at: Double,
    val created_at: Double,
    val deleted: Boolean
)
