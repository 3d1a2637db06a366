/*
 * Pairs one string id with an integer count of follows.
 */
package com.dalriza.sanatan.data

data class FollowCount(
    val _id: String,
    val count: Int
)
