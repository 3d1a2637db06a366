package app.payment

import app.screen.UserScreen

// Coroutine body of the subscription overlay
private class SubscriptionOverlayJob(private val screen: UserScreen) {
    /**
     * Suspends until the repository's subscription refresh returns.
     */
    suspend fun invokeSuspend() {
        screen.userContext.viewModel.repository.refreshSubscription()
    }
}
