/*
 * Wraps a successful response in a ProgressResponseBody tagged with the request's attachmentId
 * header, so that reading the body reports download progress. Responses without that header,
 * failed responses and responses without a body pass through unchanged.
 */
package network.service

import app.internal.util.ProgressTag
import okhttp3.Interceptor
import okhttp3.Response

class AttachmentInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val attachmentId = request.headers["attachmentId"]
        val originalResponse = chain.proceed(request)
        attachmentId ?: return originalResponse

        if(originalResponse.isSuccessful){
            val body = originalResponse.body ?: return originalResponse
            return originalResponse.newBuilder().body(ProgressResponseBody(body,ProgressTag(2,attachmentId))).build()
        }

        return originalResponse
    }

}
