/*
 * One contribution record, with a Long user_id, an Int amount and a Float created_at timestamp
 * field.
 */
package com.dalriza.sanatan.data

data class Contribution(
    val name: String,
    val user_id: Long,
    val amount: Int,
    val created_at:Float,
    val thumbnail: String? = ""
)
