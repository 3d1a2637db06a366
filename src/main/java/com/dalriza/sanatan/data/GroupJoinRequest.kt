/*
 * Wraps a single Long group id for a join request.
 */
package com.dalriza.sanatan.data

data class GroupJoinRequest(
    val group_id: Long
)
