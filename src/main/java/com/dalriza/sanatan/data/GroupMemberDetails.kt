/*
 * Combines a member's name, role and state codes, an optional dfile_id and a premium flag.
 */
package com.dalriza.sanatan.data

data class GroupMemberDetails(
    val user_id: Long,
    val name: String,
    val role: Int,
    val state: Int,
    val dfile_id: String?,
    val updated_at: Double,
    val is_premium: Boolean
)
