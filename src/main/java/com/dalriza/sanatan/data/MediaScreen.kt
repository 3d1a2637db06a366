/*
 * Names two media screens, each carrying the hint text for its search field.
 */
package com.dalriza.sanatan.data

enum class MediaScreen(val searchText: String) {
    EMOJI("Search Emoji"),
    GIFS("Search via Tenor")
}
