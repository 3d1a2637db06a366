/*
 * Sends the given FCM token to the backend through SanatanApi.appService.updateFcmToken when
 * invoked.
 */
package app.repo

import com.dalriza.sanatan.data.FcmRequest
import network.service.SanatanApi

class RegisterFcmAction(private val fcmToken: String) {
    suspend operator fun invoke() {
        val api = SanatanApi.appService
        api.updateFcmToken(FcmRequest(fcmToken))
    }
}
