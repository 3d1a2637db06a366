/*
 * Wraps a single numeric Long id, unlike the String post ids used elsewhere.
 */
package com.dalriza.sanatan.data

data class PostId(
        val _id: Long,
)
