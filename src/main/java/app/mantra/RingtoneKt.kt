@file:JvmName("RingtoneKt")

package app.mantra

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import app.audio.DownloadEntry
import app.repo.PostActionRepo
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostEventType
import com.dalriza.sanatan.data.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileInputStream

/**
 * Copies the post's downloaded audio into a MediaStore ringtone entry, makes it the default
 * ringtone and records a PostEventType.EXTRA action. Every early return skips onSuccess.
 */
fun launchRingTone(context: Context, post: Post,user: User, ringToneLauncher: ActivityResultLauncher<Intent>?,onSuccess:()->Unit) {
    val sdkInt = Build.VERSION.SDK_INT

    // If we don't have permission, request it and stop the execution here
    if (!Settings.System.canWrite(context)) {
        // With a null launcher no settings screen is opened, but the function still returns here.
        ringToneLauncher?.let {
            val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).apply {
                data = Uri.parse("package:${context.packageName}")
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            ringToneLauncher.launch(intent)
        }
        return // Stop here; user must grant permission and try again
    }

    // 1. Locate the local file (the one downloaded earlier)
    val dfile = post.dfile?:return
    // Works only on a file already on the device; nothing is downloaded here.
    val sourceFile = DownloadEntry(post,dfile).getLocalFile(context) ?: return

    val collection = if (sdkInt >= Build.VERSION_CODES.Q) {
        MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
    } else {
        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
    }
    val fileName = "SanatanRingtone.mp3"
    // The trailing % matches every display name that starts with the fixed file name, so earlier
    // copies are removed as well.
    val selectionArgs = arrayOf(fileName+"%")
    //  2. Find and delete the entry in the MediaStore database
    //  (This ensures the system sees the file as "gone")
    val deletedRows = context.contentResolver.delete(
        collection,
        MediaStore.MediaColumns.DISPLAY_NAME + " LIKE ?",
        selectionArgs
    )
    Log.d("setRingTone", "Deleted existing ringtones count: $deletedRows")
    //  3. If we are on older Android, also delete the physical file from disk
    if (sdkInt < Build.VERSION_CODES.Q) {
        // Creates the directory so the DATA path inserted below points into an existing folder.
        val storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES)
        storageDir.mkdirs()
        val file = File(storageDir, fileName)
        if (file.exists()) {
            val isDeleted = file.delete()
            Log.d("setRingTone", "Deleted file from disk: $isDeleted")
        }
    }
    // Now that the slate is clean, we insert a new one
    val values = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        put(MediaStore.MediaColumns.TITLE, post.name())
        put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3")
        put(MediaStore.Audio.Media.IS_RINGTONE, true)

        if (sdkInt >= Build.VERSION_CODES.Q) {
            // RELATIVE_PATH is the preferred way for Android 10+
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES)
        } else {
            put(
                MediaStore.MediaColumns.DATA,
                File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES),
                    fileName
                ).absolutePath
            )
        }
    }

    // A null Uri means no entry exists, so the copy and the default change are skipped.
    val newUri = context.contentResolver.insert(collection, values)
    if (newUri == null) {
        Log.e("setRingTone", "Failed to insert new ringtone entry")
        return
    }
    // 4. Write the data (The actual "Deep Copy")
    context.contentResolver.openOutputStream(newUri)?.use { out ->
        FileInputStream(sourceFile).use { input ->
            input.copyTo(out)
        }
    }

    // 5. Set it as the default
    RingtoneManager.setActualDefaultRingtoneUri(
        context,
        RingtoneManager.TYPE_RINGTONE,
        newUri
    )
    // This runs without being awaited, so onSuccess can run before the action is stored.
    CoroutineScope(Dispatchers.IO).launch {
        PostActionRepo.updateNewAction(user._id,post._id,PostEventType.EXTRA)
    }

    onSuccess()

}
