/*
 * Adds one Cookie header for each string stored under "cookie:app" in shared preferences, then an
 * app_id header from AppIdHelper, and sends the rebuilt request down the chain.
 */
package network.service

import app.core.sharedPreferences
import okhttp3.Interceptor
import okhttp3.Response

class AppHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val builder = original.newBuilder()
        val cookieSet = sharedPreferences.getStringSet("cookie:app",HashSet())!!
        cookieSet.forEach {
            builder.addHeader("Cookie",it)
        }

        builder.addHeader("app_id",AppIdHelper.getOrCreateAppId())
        return chain.proceed(builder.build())
    }

}
