/*
 * Models one GIF result with its renditions keyed by format name, derives a display aspect ratio
 * from the "tinygif" dimensions, and converts itself to and from JSON using Gson.
 */
package com.dalriza.sanatan.data

import com.google.gson.Gson
import app.di.AppContainer

data class GifObject(
    val created: Float,
    val hasaudio: Boolean,
    val id: String,
    val media_formats: Map<String, MediaObject>,
    val tags: List<String>,
    val itemurl: String,
    val hascaption: Boolean,
    val url: String
) {

    // Width-to-height ratio of the "tinygif" rendition, 1.0 when unknown
    fun aspect(): Double {
        return media_formats["tinygif"]?.dims?.let { d ->
            if(d.size == 2) {
                // Width is divided by height as a Double, so dims [200, 100] give 2.0; dims of any
                // other length fall back to 1.0.
                d[0] / d[1].toDouble()
            } else 1.0
        } ?: 1.0
    }


    fun toJson(): String = Gson().toJson(this)
    companion object {
        fun fromJson(data: String): GifObject? {
            // Any exception while parsing is caught here, so malformed input returns null instead
            // of throwing to the caller.
            return try {
                Gson().fromJson(data, GifObject::class.java)
            } catch (e: Exception) {
                AppContainer.w("BaseExtras ", GifObject::class.simpleName, "Error", e)
                null
            }
        }
    }
}
