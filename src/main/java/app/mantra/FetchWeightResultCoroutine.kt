/*
 * Loads the weight for a language through the API service and returns the parsed payload or null.
 */
package app.mantra

import network.service.ApiResponse
import network.service.SanatanApi
import com.dalriza.sanatan.data.MantraWeight

suspend fun fetchWeightResult(lang: String): MantraWeight? {
    val handler = ApiResponse<MantraWeight>()
    val response = SanatanApi.appService.getProblemWeight(lang)
    return handler.parse(response).data
}
