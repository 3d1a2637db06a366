/*
 * Holds five required non-null strings in a data class extending BaseExtras.
 */
package com.dalriza.sanatan.data

data class GroupQuestionExtra(
    val answer_text: String,
    val ask_question: String,
    val ask_question_button: String,
    val ask_question_title: String,
    val ask_question_text: String
) : BaseExtras()
