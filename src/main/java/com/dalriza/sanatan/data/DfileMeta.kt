/*
 * Holds optional media metadata (width, height, byte size, aspect, duration, page count) and
 * converts it to and from compact JSON that uses single-letter keys.
 */
package com.dalriza.sanatan.data

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class DfileMeta(
    @SerializedName("w")
    val width: Int? = null,
    @SerializedName("h")
    val height: Int? = null,
    @SerializedName("s")
    val size: Long? = null,
    @SerializedName("a")
    val aspect: Double? = null,
    @SerializedName("d")
    val duration: Int? = null,
    @SerializedName("c")
    val pageCount: Int? = null,
)
{
    /**
     * Gson leaves out null fields by default, so any value that was never set does not appear in
     * the string.
     */
    fun toMeta(): String {
        return Gson().toJson(this)
    }
    companion object {
        fun fromMeta(meta: String): DfileMeta {
            return Gson().fromJson(meta, DfileMeta::class.java)
        }
    }
}
