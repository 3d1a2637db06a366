/*
 * Extras holding a list of tag strings, empty unless supplied.
 */
package com.dalriza.sanatan.data

data class StatusExtra constructor(val tags: List<String> = emptyList()): BaseExtras()
