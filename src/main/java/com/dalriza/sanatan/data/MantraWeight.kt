/*
 * Pairs a problem and a suggestion with weighted labels, and converts to and from JSON through
 * Gson.
 */
package com.dalriza.sanatan.data

import com.google.gson.Gson

data class MantraWeight(
    var problem: String,
    val suggestion: String,
    val tags: List<LabelWeight>,
) {
    fun toJson() = Gson().toJson(this)
    companion object {
        fun fromJson(json: String?): MantraWeight? {
            // A null string returns null without reaching Gson.
            if (json == null) return null
            return Gson().fromJson(json, MantraWeight::class.java)
        }
    }
}
