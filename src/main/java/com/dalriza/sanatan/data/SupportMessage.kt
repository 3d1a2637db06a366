/*
 * One entry in a support ticket's message list, with no defaults.
 */
package com.dalriza.sanatan.data

data class SupportMessage(
    val name: String,
    val mtype: String,
    val message: String,
    val t: Long,
    val user_id: Long
)
