/*
 * Runs after checkout returns. It looks up the status of the stored order id, and on SUCCESS it
 * refreshes the user and reports the order id. Any other status is reported as a failure. Loading
 * is cleared once either branch finishes.
 */
package app.payment

import app.repo.ShopRepo
import app.repo.UserRepository
import app.screen.CoreScreen
import app.screen.UserScreen
import androidx.compose.runtime.MutableState

class VipPaymentStatusCheck(
    private val screen : UserScreen,
    private val onSuccess : (String) -> Unit,
    private val onFailure : () -> Unit,
    private val orderId : MutableState<String>,
    private val isLoading : MutableState<Boolean>
) {
    suspend operator fun invoke() {
        val status = ShopRepo.checkStatus(orderId.value)
        when (status) {
            "SUCCESS" -> {
                UserRepository.instance.refreshUser()
                onSuccess(orderId.value)
            }
            else -> {
                // Any status other than SUCCESS is reported as pending
                CoreScreen.setSearchQuery("Payment Pending")
                onFailure()
            }
        }
        isLoading.value = false
    }
}
