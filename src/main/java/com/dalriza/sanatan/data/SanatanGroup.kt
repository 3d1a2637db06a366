/*
 * Holds one group's text fields, access flags, score and Double timestamps; only profile and
 * topics may be null, and only topics has a default value, null.
 */
package com.dalriza.sanatan.data

data class SanatanGroup(
    val _id: Long,
    val name: String,
    val desc: String,
    val lang: String,
    val vip_only: Boolean,
    val creator: Long,
    val is_public: Boolean,
    val moderator_only: Boolean,
    val score: Double,
    val profile: String?,
    val updated_at: Double,
    val created_at: Double,
    val deleted: Boolean,
    val topics: List<String>? = null
)
