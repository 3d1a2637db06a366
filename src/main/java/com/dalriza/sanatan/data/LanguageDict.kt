/*
 * Groups a list of Language entries under a single title string.
 */
package com.dalriza.sanatan.data

data class LanguageDict(val title: String, val languages: List<Language>)
