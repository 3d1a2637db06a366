/*
 * Holds one nullable referral string as Compose state, starting at null; instance is the shared
 * object.
 */
package app.audio.playback

import androidx.compose.runtime.mutableStateOf

class ReferralState {
    companion object {
        val instance = ReferralState()
    }

    val state = mutableStateOf<String?>(null)
}
