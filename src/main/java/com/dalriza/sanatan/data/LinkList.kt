/*
 * Ties a link string to a start and end position, stored under one-letter JSON keys.
 */
package com.dalriza.sanatan.data

import com.google.gson.annotations.SerializedName

data class LinkList (
    @SerializedName("s") val startPos: Int,
    @SerializedName("e") val endPos: Int,
    @SerializedName("l") val link: String
)
