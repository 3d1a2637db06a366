/*
 * Rebuilds the home screen's pending buckets for the user's language. If the SANATAN_FEED
 * preference is already set, it rebuilds once right away. It then polls PostRepo.logCount every
 * 100 ms until the count exceeds 4, stores the flag and rebuilds again.
 */
package app.feed

import android.content.SharedPreferences
import androidx.core.content.edit
import app.core.sharedPreferences
import app.home.HomeScreen
import app.repo.PostRepo
import kotlinx.coroutines.delay

class SanatanFeedLoader(private val screen: HomeScreen) {
    suspend operator fun invoke() {
        val prefs: SharedPreferences = sharedPreferences
        var sanatan_feed = prefs.getBoolean("SANATAN_FEED", false)
        if (sanatan_feed) {
            screen.userContext.viewModel.pending.rebuildBuckets(screen.userContext.user.lang)
        }
        // If logCount never rises above 4, this loop keeps suspending and the second rebuild never
        // happens.
        while (true) {
            val logPostCount = PostRepo.logCount
            if (logPostCount > 4) {
                break
            }
            delay(100L)
        }
        sanatan_feed = true
        sharedPreferences.edit {
            putBoolean("SANATAN_FEED", sanatan_feed)
        }
        screen.userContext.viewModel.pending.rebuildBuckets(screen.userContext.user.lang)
    }
}
