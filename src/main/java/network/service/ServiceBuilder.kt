/*
 * Both settings are read only inside build, so they must be set before build is called. A Retrofit
 * built earlier keeps the interceptors it was built with.
 */
package network.service

import android.content.Context
import app.core.sharedPreferences
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds a Retrofit client for baseUrl. With the default interceptors the client sends the stored
 * cookies and app id, keeps the cookies the server sets, and turns offline and IO failures into
 * 503 responses; otherwise only the given interceptors are installed, in order.
 */
class ServiceBuilder(val context: Context?, val name: String, val baseUrl: String) {
    var useDefaultInterceptors = true
    var interceptors: List<Interceptor> = emptyList()

    fun build(): Retrofit {
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
        // The default order is the error interceptor first, then the app headers, then cookie
        // saving, then the caller's extras. The error interceptor is outermost, so failures from
        // everything after it reach it.
        val chain = if (useDefaultInterceptors)
            listOf(NetworkErrorInterceptor(), AppHeaderInterceptor(), Interceptor { saveCookies(it) }) + interceptors
        else interceptors
        chain.forEach { client.addInterceptor(it) }
        return Retrofit.Builder()
            .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
            .client(client.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /** Stores each Set-Cookie of a response (name=value only) in the set AppHeaderInterceptor sends. */
    private fun saveCookies(chain: Interceptor.Chain): okhttp3.Response {
        // The request is sent unchanged; only the response's headers are read.
        val response = chain.proceed(chain.request())
        val cookies = response.headers("Set-Cookie").map { it.substringBefore(';') }
        if (cookies.isNotEmpty()) {
            // A new cookie replaces a stored one with the same name. For example, stored {a=1,
            // b=2} plus a new a=3 gives {b=2, a=3}.
            val names = cookies.map { it.substringBefore('=') }.toSet()
            val kept = sharedPreferences.getStringSet("cookie:app", HashSet())!!
                .filter { it.substringBefore('=') !in names }
            // A new HashSet is written each time, and the set that getStringSet returned is never
            // modified.
            sharedPreferences.edit().putStringSet("cookie:app", (kept + cookies).toHashSet()).apply()
        }
        return response
    }
}
