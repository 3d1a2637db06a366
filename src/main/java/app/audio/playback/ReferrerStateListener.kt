/*
 * Takes the install referrer client's setup result. On code 0, the library's OK response, it reads
 * the referrer details and passes them to ReferrerDetailsHandler on the main thread.
 */
package app.audio.playback

import app.core.sharedPreferences
import android.util.Log
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReferrerStateListener(private val repository: InstallReferrerClient) : InstallReferrerStateListener {

    override fun onInstallReferrerSetupFinished(i: Int) {
        try {
            if (i == 0) {
                // If reading the referrer throws, the catch below logs the error, and
                // referralCheck is not set.
                val details = repository.installReferrer

                CoroutineScope(Dispatchers.Main).launch { ReferrerDetailsHandler(details).invokeSuspend() }
            }

            // Set to true for every result code, so the flag records that the check ran, not that
            // a referrer was found.
            sharedPreferences.edit().putBoolean("referralCheck", true).apply()
        } catch (e: Exception) {
            Log.d("DalrizaApplication", "Something went wrong in install")
        }

    }

    // Nothing to do when the referrer service disconnects
    override fun onInstallReferrerServiceDisconnected() {}
}
