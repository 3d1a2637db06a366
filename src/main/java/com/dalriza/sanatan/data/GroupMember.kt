/*
 * Records one user's membership of a group; role and state are plain Int codes listed in the
 * companion.
 */
package com.dalriza.sanatan.data

data class GroupMember(
    val user_id: Long,
    val group_id: Long,
    val state: Int,
    val role: Int,
    val updated_at: Double,
    val created_at: Double
) {
    companion object {
        val ADMIN_ROLE = 1
        val MEMBER_ROLE = 2

        val VERIFIED_STATE = 1
        val PENDING_STATE = 2
        val REMOVED_STATE = 3
        val LEFT_STATE = 4
    }
}
