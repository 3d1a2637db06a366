/*
 * Holds per-message display settings that round-trip through JSON: toJson writes them out, and
 * from reads them back.
 */
package com.dalriza.sanatan.data

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class LocalMeta(
    @SerializedName("f") var fontSize: Int = 0,
    @SerializedName("ll") val linkList: MutableList<LinkList> = mutableListOf(),
    @SerializedName("yl") var youtubeLink: String? = null
) {
    fun toJson(): String{
        return Gson().toJson(this)
    }
    companion object{

        /**
         * Returns null both for null input and for text Gson fails to parse, so callers handle a
         * single failure case.
         */
        fun from(meta: String?): LocalMeta? {
            return if (meta != null) {
                try {
                    Gson().fromJson(meta, LocalMeta::class.java)
                } catch (_: Exception) {
                    null
                }
            } else {
                null
            }
        }
    }
}
