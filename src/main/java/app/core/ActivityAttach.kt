package app.core

import androidx.activity.ComponentActivity
import app.audio.playback.UploadDownloadManager

/**
 * Starts what the app needs once its activity is up: the upload and download manager, whose
 * files live in the app's files directory. A second call keeps the running manager.
 */
fun attachActivity(activity: ComponentActivity) {
    if (UploadDownloadManager.instance == null) {
        UploadDownloadManager.instance = UploadDownloadManager(activity.filesDir)
    }
}
