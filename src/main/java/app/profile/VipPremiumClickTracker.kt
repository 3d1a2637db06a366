/*
 * Logs the same PREMIUM_CLICKED event with source profile as the profile card tracker, ignoring
 * its scope.
 */
package app.profile

import app.analytics.Analytics
import kotlinx.coroutines.CoroutineScope

class VipPremiumClickTracker : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Analytics.instance.logEvent("PREMIUM_CLICKED", mapOf("source" to "profile"))
    }
}
