/*
 * Pairs a post with its DbPostScore; score is nullable, so callers must handle posts without one.
 */
package com.dalriza.sanatan.data

data class PostWithScore(
        val post: Post,
        val score: DbPostScore?)
