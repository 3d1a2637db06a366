/*
 * Holds one group answer with its author, Double timestamps and a deleted flag.
 */
package com.dalriza.sanatan.data

data class GroupAnswer(
    val _id: String,
    val user_id: Long,
    val user_name: String,
    val group_id: Long,
    val msg: String,
    val atype: String,
    val updated_at: Double,
    val created_at: Double,
    val deleted: Boolean
)
