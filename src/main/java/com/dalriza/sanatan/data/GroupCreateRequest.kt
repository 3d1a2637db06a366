/*
 * Carries a group name and an optional dfile_id that may be null.
 */
package com.dalriza.sanatan.data

data class GroupCreateRequest(
    val name: String,
    val dfile_id: String?
)
