/*
 * Pairs a panchang id with a string-to-string map of its data.
 */
package com.dalriza.sanatan.data

data class Panchang(val id: String, val data: Map<String, String>)
