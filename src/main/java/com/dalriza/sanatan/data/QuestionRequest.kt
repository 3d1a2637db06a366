/*
 * Holds one group question; _id defaults to null, so callers may omit it.
 */
package com.dalriza.sanatan.data

data class QuestionRequest(
    val group_id: Long,
    val msg: String,
    val qtype: String,
    val _id: String? = null
)
