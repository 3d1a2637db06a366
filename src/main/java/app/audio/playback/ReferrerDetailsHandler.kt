/*
 * Splits the install referrer on & and hands each part, split on =, to ReferralChecker on the main
 * thread. Null details or a null referrer end it at once.
 */
package app.audio.playback

import com.android.installreferrer.api.ReferrerDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReferrerDetailsHandler(
    private val details: ReferrerDetails?
) {

    suspend fun invokeSuspend() {

        val checker = ReferralChecker
        val referrerUrl: String? = details?.installReferrer

        val list = referrerUrl?.split("&") ?: return

        for (param in list) {
            val strings = param.split("=")
            // A part such as a=b=c yields three pieces and is still passed on.
            if (strings.size >= 2) {
                CoroutineScope(Dispatchers.Main).launch { checker.setFromReferral(strings) }
            }
        }
    }
}
