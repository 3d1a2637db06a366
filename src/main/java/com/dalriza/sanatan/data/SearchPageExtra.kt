/*
 * Carries three search page texts, including voice search title and example, as a BaseExtras.
 */
package com.dalriza.sanatan.data

data class SearchPageExtra(
    val search_title: String,
    val voice_search_title: String,
    val voice_search_example: String,
): BaseExtras()
