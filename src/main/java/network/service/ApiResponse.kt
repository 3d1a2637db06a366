/*
 * Fills itself from a Retrofit response and returns itself, so a caller can read
 * ApiResponse<T>().parse(call()).data in one expression.
 */
package network.service

import com.dalriza.sanatan.data.Wrapper
import com.google.gson.Gson
import retrofit2.Response

/**
 * Reads a backend call's result: success, the payload, the server's message and the HTTP code.
 * An error body (for example the 503 that NetworkErrorInterceptor makes offline) gives success
 * false and no data.
 */
class ApiResponse<T> {
    var data: T? = null
    var success: Boolean = false
    var message: String? = null
    var code: Int = 0

    fun parse(response: Response<Wrapper<T>>): ApiResponse<T> {
        code = response.code()
        val body = response.body()
        if (response.isSuccessful && body != null) {
            success = body.ok
            data = body.data
            // msg takes priority and error is the fallback, so a body with ok false still gives a
            // message.
            message = body.msg ?: body.error
        } else {
            success = false
            // The error body is parsed as a Wrapper and its error, then its msg, is used. A body
            // that is empty, cannot be parsed or has neither field falls back to the HTTP status
            // text.
            message = try {
                response.errorBody()?.string()?.let { Gson().fromJson(it, Wrapper::class.java) }
                    ?.let { it.error ?: it.msg }
            } catch (e: Exception) {
                null
            } ?: response.message()
        }
        return this
    }
}
