/*
 * Carries per-post updates; most counter names match PostEventType keys, plus seen_time and
 * total_time from PostEvent, every field except _id nullable.
 */
package com.dalriza.sanatan.data

data class PostUpdateEvent(
        val _id: String,
        val views: Long?,
        val likes: Long?,
        val unlikes: Long?,
        val shares: Long?,
        val clicks: Long?,
        val extras: Long?,
        val group_views: Long?,
        val seen_time: Double?,
        val total_time: Double?
)
