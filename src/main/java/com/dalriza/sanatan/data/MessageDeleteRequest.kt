/*
 * Requests deletion of several messages, by id, within one group.
 */
package com.dalriza.sanatan.data

data class MessageDeleteRequest(
    val group_id: Long,
    val ids: List<String>
)
