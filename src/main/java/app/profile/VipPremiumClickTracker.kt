package app.profile

import analytics.Analytics

class VipPremiumClickTracker : suspend (Ca.D_2) -> Unit {
    override suspend fun invoke(scope: Ca.D_2) {
        // Records PREMIUM_CLICKED analytics, tagged with source "profile".
        Analytics.instance.logEvent("PREMIUM_CLICKED", mapOf("source" to "profile"))
    }
}
