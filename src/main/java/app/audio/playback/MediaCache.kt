/*
 * Holds the playback cache for the whole process; check isInitialized first, because reading cache
 * while it is unset throws.
 */
package app.audio.playback

import androidx.media3.datasource.cache.SimpleCache

object MediaCache {
    /**
     * The one on-disk cache of the playback service; set once, on the service's first start.
     */
    lateinit var cache: SimpleCache

    val isInitialized: Boolean
        get() = ::cache.isInitialized
}
