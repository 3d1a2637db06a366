/*
 * Wraps one of two click actions in a zero-argument function object that Compose can hold as an
 * onClick. Each constructor fixes `kind` and stores its arguments in untyped fields, and `invoke`
 * casts them back according to `kind`. The payment constructor pairs a request with a boolean
 * state that becomes true once the download is queued. The entry constructor pairs a download
 * entry with a launcher that receives a chooser intent.
 */
package app.profile

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.MutableState
import app.audio.DownloadEntry
import androidx.activity.result.ActivityResultLauncher
import com.dalriza.sanatan.data.SanatanPaymentRequest

// kind 0 downloads a payment receipt, kind 1 opens a PDF through a chooser
class ReceiptTask : () -> Unit {
    /**
     * Typed Any so one class can hold either pairing; the casts in invoke are only valid because
     * kind always matches the constructor that filled these fields.
     */
    private val input: Any
    private val output: Any
    private val context: Context
    private val kind: Int

    constructor(context: Context, pay: SanatanPaymentRequest, state: MutableState<Boolean>) {
        this.kind = 0
        this.input = pay
        this.context = context
        this.output = state
    }


    constructor(pay: DownloadEntry, context: Context, m: ActivityResultLauncher<Intent>) {
        this.kind = 1
        this.input = pay
        this.context = context
        this.output = m
    }

    override fun invoke() {
        when (kind) {
            0 -> {

                val pay = input as SanatanPaymentRequest
                val receipt = output as MutableState<Boolean>

                val url = pay.url
                val downloadManager =
                    context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                // The URL is parsed as is; TransactionItem only builds this task when `pay.url` is
                // non-null and non-empty.
                val downloadUri = Uri.parse(url)

                val request = DownloadManager.Request(downloadUri)
                    .setTitle("Receipt")
                    .setNotificationVisibility(
                        DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                    )

                downloadManager.enqueue(request)
                // Set right after the request is queued, not when the download completes, so the
                // caller's "Downloaded" chip appears immediately.
                receipt.value = true
            }

            else -> {
                val pay = input as DownloadEntry
                val m = output as ActivityResultLauncher<Intent>

                try {
                    // Only the first element of the prepared result is used as the file Uri; if
                    // the result or that element is null, nothing is launched.
                    val uri = pay.prepareShare(context)?.first
                    if (uri != null) {
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            type = "application/pdf"
                            setDataAndType(uri, "application/pdf")
                            // Without this flag the app picked from the chooser could not read the
                            // content Uri.
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
                        val chooserIntent = Intent.createChooser(intent, "Open with ..")
                        m.launch(chooserIntent)
                    }


                } catch (e: Exception) {
                    // Any failure is logged and swallowed, so the user sees no error.
                    Log.e("Error", "PDF VIEWER", e)
                }

            }
        }
    }
}
