/*
 * Transfer states for a file, each with a fixed integer code.
 */
package com.dalriza.sanatan.data

enum class DownloadState(val value: Int) {
    STABLE(0),
    TO_DOWNLOAD(1),
    TO_UPLOAD(2)
}
