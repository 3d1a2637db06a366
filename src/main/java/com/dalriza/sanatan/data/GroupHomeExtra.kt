/*
 * Holds ten required strings and a string map, apps, in a BaseExtras data class whose equals and
 * hashCode include the map entries.
 */
package com.dalriza.sanatan.data

data class GroupHomeExtra(
    val more_options: String,
    val join_now: String,
    val not_now: String,
    val join_title: String,
    val join_group: String,
    val leave_group: String,
    val leave_title: String,
    val cancel: String,
    val apps: Map<String, String>,
    val chat_access: String,
    val latest_members: String
) : BaseExtras()
