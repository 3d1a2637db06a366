/*
 * Carries six required non-null strings in a data class extending BaseExtras.
 */
package com.dalriza.sanatan.data

data class GroupChatExtra(
    val join_now: String,
    val not_now: String,
    val join_title: String,
    val leave_group: String,
    val leave_title: String,
    val cancel: String
) : BaseExtras()
