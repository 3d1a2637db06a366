/*
 * Polls the server for a mandate's outcome after the payment app returns, sending statusText's
 * current value in the request and passing the same value to onComplete. It waits 2 s, then checks
 * up to six times with 20 s between checks, so the last check starts about 2 + 5 × 20 = 102 s in.
 * Each ending branch clears showProgress before its callback.
 */
package app.payment

import androidx.compose.runtime.MutableState
import app.repo.UserRepository
import app.screen.CoreScreen
import com.dalriza.sanatan.data.IntentRequest
import kotlinx.coroutines.delay
import network.service.ApiResponse
import network.service.SanatanApi

class PaymentStatusPoller(val showProgress: MutableState<Boolean>,
                          val onComplete: (String) -> Unit,
                          val onFailure : () -> Unit,
                          val statusText : MutableState<String>)
{

    // Checks the mandate status up to six times before reporting it as pending
    suspend fun poll()
    {
        delay(2_000)
        var i = 0
        while (i < 6) {

            val apiResponse = ApiResponse<String>()

            val request = SanatanApi.appService.updateIntentStatus(IntentRequest(statusText.value))

            val response = apiResponse.parse(request).data

            // The counter is raised before the branch. On the sixth unknown answer i is 6, so the
            // pending path ends the loop without another 20 s delay.
            i++

            if (response == "SUCCESS") {
                UserRepository.instance.refreshUser()
                showProgress.value = false
                onComplete(statusText.value)
                break
            } else if (response == "FAILURE") {
                showProgress.value = false
                CoreScreen.setSearchQuery("Payment Failed")
                onFailure()
                break
            } else {
                if (i == 6) {
                    showProgress.value = false
                    CoreScreen.setSearchQuery("Payment Pending")
                    onFailure()
                    break
                }
                delay(20_000)
            }
        }
    }
}
