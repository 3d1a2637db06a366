/*
 * Suspending callback that logs a PREMIUM_CLICKED analytics event with source profile, ignoring
 * its scope.
 */
package app.profile

import app.analytics.Analytics
import kotlinx.coroutines.CoroutineScope

class ProfileCardPremiumClickTracker : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Analytics.instance.logEvent("PREMIUM_CLICKED", mapOf("source" to "profile"))
    }
}
