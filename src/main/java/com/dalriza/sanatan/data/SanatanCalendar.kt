/*
 * Wraps a list of months and parses one from JSON with Gson, which returns null for null input.
 */
package com.dalriza.sanatan.data

import com.google.gson.Gson

data class SanatanCalendar(
    val months: List<SanatanMonth>
) {
    companion object {
        fun fromJson(jsonStr: String?): SanatanCalendar? {
            return Gson().fromJson(jsonStr, SanatanCalendar::class.java)
        }
    }
}
