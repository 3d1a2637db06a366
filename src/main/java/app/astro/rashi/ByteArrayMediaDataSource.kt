/*
 * Serves an in-memory byte array to Android media APIs through MediaDataSource; reads copy
 * straight from the array, and close has nothing to release.
 */
package app.astro.rashi

import android.media.MediaDataSource

internal class ByteArrayMediaDataSource(private val data: ByteArray) : MediaDataSource() {

    override fun readAt(position: Long, buffer: ByteArray?, offset: Int, size: Int): Int {
        if (position >= data.size || buffer == null) return -1
        // The read is clamped to the bytes left: with 100 bytes, position 90 and size 20, this
        // gives 20 - (90 + 20 - 100) = 10.
        val bytesToRead = if (position + size > data.size) {
            size - (position.toInt() + size - data.size)
        } else {
            size
        }
        System.arraycopy(data, position.toInt(), buffer, offset, bytesToRead)
        return bytesToRead
    }

    override fun getSize(): Long = data.size.toLong()

    override fun close() {
        // Nothing to close
    }
}
