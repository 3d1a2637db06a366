/*
 * Holds a mantra's text, meaning and display fields plus a raw JSON tags string, which
 * getTagsWeight turns into a map from label to weight.
 */
package com.dalriza.sanatan.data

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

data class MantraExtra(
    val text: String? = "",
    val meaning: String? = "",
    val sub_text: String? = "",
    val god_name: String? = "",

    val loopcount: Int? = 1,

    val tags: String? = null
) : BaseExtras() {
    /**
     * Returns an empty map when tags is null or empty, when Gson yields null, or when parsing
     * throws; for example {"calm":0.7} gives calm mapped to 0.7.
     */
    fun getTagsWeight(): Map<String, Double> {
        if (this.tags.isNullOrEmpty()) return emptyMap()
        try {
            val listType = object : TypeToken<Map<String, Double?>?>() {}.type
            return Gson().fromJson(this.tags, listType) ?: emptyMap()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return emptyMap()
    }
}
