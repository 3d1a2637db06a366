/*
 * Pairs a title string with one topic string; equality compares both fields.
 */
package com.dalriza.sanatan.data

data class GyanTopicSection(val title: String, val topic: String)
