/*
 * Carries four answer-related text values as an immutable data class built on BaseExtras.
 */
package com.dalriza.sanatan.data

data class GroupAnswerExtra(
    val members_answered: String,
    val give_answer: String,
    val submit_answer: String,
    val answer_text: String,
) : BaseExtras()
