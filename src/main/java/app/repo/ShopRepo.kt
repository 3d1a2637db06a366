/*
 * Queries payment status for the given string and returns the parsed response's data, which may be
 * null.
 */
package app.repo

import com.dalriza.sanatan.data.PaymentRequest
import network.service.ApiResponse
import network.service.SanatanApi

object ShopRepo {
    suspend fun checkStatus(str:String): String? {
        val response = SanatanApi.appService.checkPaymentStatus(PaymentRequest(str))
        return ApiResponse<String>().parse(response).data
    }
}
