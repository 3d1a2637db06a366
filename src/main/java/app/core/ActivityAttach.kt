/*
 * Its whole work is reading UploadDownloadManager.instance; whatever starts comes from that
 * property's first access.
 */
package app.core

import androidx.activity.ComponentActivity
import app.audio.playback.UploadDownloadManager

/**
 * Starts what the app needs once its activity is up: the upload and download manager (its
 * workers start with it, over the app's files directory). Later calls find it running.
 */
fun attachActivity(activity: ComponentActivity) {
    UploadDownloadManager.instance
}
