/*
 * Turns network failures into synthetic 503 responses instead of exceptions. When the
 * application's network state reports offline, the request is never sent and the message is
 * OFFLINE. When proceeding throws an IOException, the error is logged and the message is
 * NETWORK_ERROR. The message becomes both the HTTP status text and, except for HEAD requests, the
 * error field of a small JSON body.
 */
package network.service

import android.util.Log
import com.dalriza.sanatan.SanatanApplication
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import java.io.IOException

class NetworkErrorInterceptor : Interceptor {

    companion object {

        fun buildErrorResponse(chain: Interceptor.Chain, errorMessage: String): Response {
            val request = chain.request()

            val userFriendlyErrorMessage = errorMessage

            // Handle HEAD requests
            val responseBody = if (request.method.equals("HEAD", ignoreCase = true)) {
                // A HEAD response carries no body, so an empty buffer with length 0 and no media
                // type is used.
                val buffer = Buffer().write(byteArrayOf())
                buffer.asResponseBody(null, 0)
            } else {
                // Return a generic error response for other requests
                val errorResponse = """{"ok":false,"error":"$userFriendlyErrorMessage"}"""
                errorResponse.toResponseBody("application/json; charset=utf-8".toMediaType())
            }

            return Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(503)
                .message(errorMessage)
                .body(responseBody)
                .build()
        }

    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val isInternetAvailable = SanatanApplication.networkState().isOnline

        return if (!isInternetAvailable) {
            val errorMessage = "OFFLINE"
            buildErrorResponse(chain, errorMessage)
        } else {
            try {
                chain.proceed(chain.request())
            } catch (e: IOException) {
                val errorMessage = "NETWORK_ERROR"
                Log.e("NetworkInterceptor", "Network error: ${e.message}", e)
                buildErrorResponse(chain, errorMessage)
            }
        }
    }

}
