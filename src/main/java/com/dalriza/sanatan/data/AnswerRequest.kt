/*
 * Groups the fields of one answer; _id is optional and defaults to null.
 */
package com.dalriza.sanatan.data

data class AnswerRequest(
    val group_id: Long,
    val msg: String,
    val atype: String,
    val question_id: String,
    val _id: String? = null
)
