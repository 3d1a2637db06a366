package app.payment

import app.repo.UserRepository
import app.screen.UserScreen

// Coroutine body of the subscription overlay
class SubscriptionOverlayJob(private val screen: UserScreen) {
    /**
     * Suspends until the user's refresh from the server returns, so a plan bought elsewhere shows.
     */
    suspend fun run() {
        UserRepository.instance.refreshUser()
    }
}
