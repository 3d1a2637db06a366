/*
 * Groups a month's name, display name and dated events for the calendar.
 */
package com.dalriza.sanatan.data

data class SanatanMonth(
    val name: String,
    val displayName: String,
    val dates: List<SanatanDateEvent>
)
