/*
 * Runs SetFromReferralContinuation once with the referrer's parts and the shared ReferralState.
 */
package app.audio.playback

/**
 * Reads the install referrer's parameters: an invite ("i=<code>") is kept in ReferralState.
 */
object ReferralChecker {
    suspend fun setFromReferral(parts: List<String>) {
        SetFromReferralContinuation(parts, ReferralState.instance)()
    }
}
