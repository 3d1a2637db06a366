/*
 * Pairs a list of GifObject results with a "next" string, forming one parsed response.
 */
package com.dalriza.sanatan.data

data class GifResponse(
        val next: String,
        val results: List<GifObject>)
