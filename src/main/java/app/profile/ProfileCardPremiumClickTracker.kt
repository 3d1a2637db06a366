package app.profile

import analytics.Analytics

class ProfileCardPremiumClickTracker : suspend (Ca.D_2) -> Unit {
    override suspend fun invoke(scope: Ca.D_2) {
        // Sends the same event and source as VipPremiumClickTracker, so both entry points count as
        // one.
        Analytics.instance.logEvent("PREMIUM_CLICKED", mapOf("source" to "profile"))
    }
}
