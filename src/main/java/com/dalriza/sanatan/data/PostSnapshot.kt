/*
 * Bundles a post id with feed, status, core, normal and score, all stored as Strings.
 */
package com.dalriza.sanatan.data

data class PostSnapshot(
        val _id: String,
        val feed: String,
        val status: String,
        val core: String,
        val normal: String,
        val score: String,
)
