/*
 * Holds one post's counters and score for a language; toDbPostScore copies them without _id and
 * lang.
 */
package com.dalriza.sanatan.data

data class PostScore(
        val _id :String,
        val lang: String,

        val views: Long = 0,
        val seen :Long = 0,
        val likes: Long = 0,
        val shares: Long = 0,
        val extras: Long = 0,
        val score: Double = 0.0
){
    /**
     * Arguments are positional, so their order must match DbPostScore's constructor parameters.
     */
    fun toDbPostScore():DbPostScore {
        return DbPostScore(views, seen, likes, shares, extras, score)
    }
}
