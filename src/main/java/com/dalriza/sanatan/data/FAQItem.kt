/*
 * Holds one FAQ entry: a question, an action string and its answer.
 */
package com.dalriza.sanatan.data

data class FAQItem(
    val question: String,
    val action: String,
    val answer: String
)
