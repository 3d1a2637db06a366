/*
 * Holds one language's _id, two names and its continue and select texts.
 */
package com.dalriza.sanatan.data

data class Language(val _id: String, val display_name: String, val english_name: String, val continue_text: String, val select_text: String)
