/*
 * Logs a PREMIUM_CLICKED analytics event with source profile_premium.
 */
package app.profile

import app.analytics.Analytics

class PremiumClickCoroutine {
    suspend fun invoke() {
        Analytics.instance.logEvent("PREMIUM_CLICKED", mapOf("source" to "profile_premium"))
    }
}
