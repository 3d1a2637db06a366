/*
 * Carries one file record and converts it to and from JSON with Gson, with an aspect ratio read
 * from its optional metadata.
 */
package com.dalriza.sanatan.data

import com.google.gson.Gson

data class SimpleDfile constructor(val name: String = "", val dname: String? = null,
                                   val ename: String? = null, val text: String?,
                                   val start_time: Float? = null,
                                   val extension: String = "", var url: String = "", val thumbnail: String? = "",
                                   val meta: DfileMeta? = null) {

    fun serialize(): String = Gson().toJson(this)
    /**
     * Falls back to 1.0 when meta or its aspect is null, so the result is never null.
     */
    fun getAspect(): Double {
        val aspect = meta?.aspect
        if(aspect != null)
            return aspect
        return 1.0
    }

    companion object {
        /**
         * Inverse of serialize; any exception from Gson while parsing is caught, so malformed
         * input gives null instead of a crash.
         */
        fun fromString(data: String): SimpleDfile? {
            try {
                return Gson().fromJson(data, SimpleDfile::class.java)
            } catch (e: Exception) {
                // Malformed input yields null
            }
            return null
        }
    }
}
