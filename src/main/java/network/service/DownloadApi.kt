/*
 * Declares streaming endpoints that take absolute URLs: a GET that downloads an attachment, a HEAD
 * probe and a PUT upload. Factory.create builds a client rooted at the URL's scheme and host, with
 * useDefaultInterceptors off and only the network-error and attachment-progress interceptors
 * installed. It logs and returns null when the URL cannot be parsed.
 */
package network.service

import android.util.Log
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Streaming
import retrofit2.http.Url
import java.net.MalformedURLException
import java.net.URL

interface DownloadApi {

    /**
     * The attachmentId header is what AttachmentInterceptor looks for when it wraps the body with
     * progress reporting.
     */
    @GET
    @Streaming
    suspend fun downloadAttachment(@Url url: String, @Header("attachmentId") attachmentId: String): Response<ResponseBody>

    @HEAD
    suspend fun headFile(@Url url: String): Response<Void>

    @PUT
    @Streaming
    suspend fun postFile(@Url url: String, @Body file: RequestBody): Response<ResponseBody>

    companion object Factory {

        fun create(url: String): DownloadApi? {
            try {
                val parsedUrl = URL(url)
                val base = "${parsedUrl.protocol}://${parsedUrl.host}"
                val builder = ServiceBuilder(null, "download", base)
                val interceptors = listOf(NetworkErrorInterceptor(),AttachmentInterceptor())
                builder.useDefaultInterceptors = false
                builder.interceptors = interceptors
                return builder
                    .build()
                    .create(DownloadApi::class.java)
            } catch (ex: MalformedURLException) {
                Log.e("Download Service","Malformed URL")
            }

            return null
        }

    }

}
