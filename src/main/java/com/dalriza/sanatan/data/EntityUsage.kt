/*
 * Records one user's usage of one typed entity, with a count that can change.
 */
package com.dalriza.sanatan.data

data class EntityUsage(
    val _id: String,
    val user_id: Long,
    val type: String,
    var count: Int
)
