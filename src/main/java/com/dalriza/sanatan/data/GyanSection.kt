/*
 * Holds a title with a list of strings as one immutable value.
 */
package com.dalriza.sanatan.data

data class GyanSection(val title: String, val listdata: List<String>)
