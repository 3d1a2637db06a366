/*
 * Describes a media item by its preview, URL, dimension list and size.
 */
package com.dalriza.sanatan.data

data class MediaObject(
    val preview: String,
    val url: String,
    val dims: List<Int>,
    val size: Int
)
