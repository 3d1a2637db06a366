/*
 * Intercepts WebView requests in three ways. URLs containing the ad patterns get an empty 404
 * answer. URLs ending in js, css, ttf, woff2 or ico are fetched through httpClient with a 7-day
 * value set on the request. Everything else, plus any fetch that throws or fails the n() check,
 * goes to the default WebViewClient handling.
 */
package app.dfile

import Va.c_2
import Va.d_2
import Va.w_2
import Va.y_2
import android.util.Log
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import java.io.File
import java.net.URLConnection
import java.util.concurrent.TimeUnit

class CachingWebViewClient(cacheDir: File) : WebViewClient() {
    private val httpClient: w_2

    init {
        val cache = c_2(cacheDir, 20 * 1024 * 1024)
        val builder = w_2.a_2()
        builder.k = cache
        httpClient = w_2(builder)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        Log.e("WebViewError", "Error: ${error?.description}")
    }

    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        val url = request.url.toString()

        if (url.contains("static.doubleclick") || url.contains("googleads")) {
            return WebResourceResponse("text/plain", "utf-8", 404, "Not Found", null, null)
        }

        // The match is on the raw URL suffix, so a URL with a query string, such as app.js?v=2, is
        // not treated as a resource.
        val isResource = url.endsWith("js") || url.endsWith("css") ||
                url.endsWith("ttf") || url.endsWith("woff2") ||
                url.endsWith("ico")

        if (isResource) {
            try {
                val requestBuilder = y_2.a_2()
                val cacheControlBuilder = d_2.a_2()
                cacheControlBuilder.b(7, TimeUnit.DAYS)
                requestBuilder.b(cacheControlBuilder.a())
                requestBuilder.f(url)
                val modifiedRequest = requestBuilder.a()

                val response = httpClient.a(modifiedRequest).e()

                // When response.n() is false, the method falls through to the default handling at
                // the end.
                if (response.n()) {
                    // The MIME type is guessed from the URL name alone and may be null. The
                    // encoding comes from the content-encoding header and defaults to utf-8 when
                    // the header is absent.
                    val mimeType = URLConnection.guessContentTypeFromName(url)
                    val encoding = response.B.d("content-encoding") ?: "utf-8"
                    return WebResourceResponse(
                        mimeType,
                        encoding,
                        response.C?.t()?.X0()
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return super.shouldInterceptRequest(view, request)
    }
}
