/*
 * The companion factories set the flag for the unused direction to true, so only the transfer in
 * play is left pending.
 */
package com.dalriza.sanatan.data

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * The transfer state of one post's file, kept by UploadDownloadManager while the file is queued:
 * an upload attachment starts not uploaded, a download attachment not downloaded; the download's
 * progress (0 to 1) is written by the network layer as bytes arrive.
 */
class Attachment(val id: String, var uploaded: Boolean, var downloaded: Boolean) {
    var failed: Boolean = false
    /**
     * Compose state, so UI that reads it recomposes as the value rises from 0 toward 1.
     */
    val download_progress: MutableState<Float> = mutableStateOf(0f)

    companion object {
        fun getUploadAttachment(id: String) = Attachment(id, uploaded = false, downloaded = true)
        fun getDownloadAttachment(id: String) = Attachment(id, uploaded = true, downloaded = false)
    }
}
